/*
 * Holds one row of the td_source_table metadata table for MyBatis-Plus, with chainable Lombok
 * setters and Swagger API descriptions. Equality and hashing use only the fields declared here,
 * not the version fields inherited from AbstractVersionEntity.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
     * <p>
     *  元数据-原始表信息
     * </p>
*/
@Data
@Accessors(chain = true)
@TableName("td_source_table")
@ApiModel(value = "SourceTable对象", description = " 元数据-原始表信息")
@EqualsAndHashCode(callSuper = false)
public class SourceTable extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "元数据表主键ID")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "元数据表名称")
    private String tableName;

    @ApiModelProperty(value = "应用ID")
    private Integer appId;

    @ApiModelProperty(value = "数据库名称")
    private String schemaName;

    /**
     * A free-form String, so any dialect name is accepted; nothing here limits it to the two
     * listed.
     */
    @ApiModelProperty(value = "数据库方言 ，MySQL, Oracle")
    private String schemaDialect;

    @ApiModelProperty(value = "备注")
    private String tableComment;

    @ApiModelProperty(value = "数据配置ID")
    private Long schemaConfigId;

}
