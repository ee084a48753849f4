/*
 * MyBatis-Plus entity for td_schema_config: the connection settings of one database schema, tied
 * to an app. Lombok @Data generates the accessors, and chained accessors let setters be strung
 * together, e.g. setSchemaName(...).setPort(...).
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Connection settings of a source database schema.
 */
@Data
@Accessors(chain = true)
@TableName("td_schema_config")
@ApiModel(value="SchemaConfig对象", description="数据库配置")
public class SchemaConfig extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, assigned by the database on insert.
     */
    @ApiModelProperty(value = "数据表配置ID")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "数据库表名")
    private String schemaName;

    @ApiModelProperty(value = "数据库用户名")
    private String username;

    @ApiModelProperty(value = "数据库密码")
    private String password;

    @ApiModelProperty(value = "字符串")
    private String charset;

    @ApiModelProperty(value = "IP地址")
    private String ipAddress;

    /**
     * Kept as a String, not a number.
     */
    @ApiModelProperty(value = "数据库端口号")
    private String port;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "描述")
    private String description;

    /**
     * Held as a String, unlike the Integer status of RoleResourceRuleRel.
     */
    @ApiModelProperty(value = "有效性状态")
    private String validStatus;
}
