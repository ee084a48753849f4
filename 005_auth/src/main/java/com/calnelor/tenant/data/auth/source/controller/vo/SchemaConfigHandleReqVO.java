/*
 * Request body for creating or updating a database connection configuration. It carries host,
 * port, credentials, charset, owning application and status as plain strings and numbers. Lombok
 * generates the accessors and toString, and no value is validated here.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class SchemaConfigHandleReqVO implements Serializable {

    @ApiModelProperty(value = "数据表配置ID ")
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
     * The port travels as text, so this type enforces no numeric range.
     */
    @ApiModelProperty(value = "数据库端口号")
    private String port;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "描述")
    private String description;

    @ApiModelProperty(value = "有效性状态")
    private String validStatus;
}
