/*
 * Response view of a database connection configuration that mirrors the request fields on top of
 * the HandleAuditingRespVO base. Jackson output includes every field except the password, which
 * server code can still read through its getter.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import com.fasterxml.jackson.annotation.JsonIgnore;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SchemaConfigHandleRespVO extends HandleAuditingRespVO {

    /**
     * Pinned so serialized instances stay readable across compatible edits; changing it makes
     * earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -4491133713973118564L;

    @ApiModelProperty(value = "数据表配置ID ")
    private Long id;

    @ApiModelProperty(value = "数据库表名")
    private String schemaName;

    @ApiModelProperty(value = "数据库用户名")
    private String username;

    @ApiModelProperty(value = "数据库密码")
    @JsonIgnore
    private String password;

    @ApiModelProperty(value = "字符串")
    private String charset;

    @ApiModelProperty(value = "IP地址")
    private String ipAddress;

    @ApiModelProperty(value = "数据库端口号")
    private String port;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "描述")
    private String description;

    private String validStatus;
}
