/*
 * Request linking a role to a resource, given by id and by code, within a tenant and application,
 * with its resource set, service package and a scope type string. Lombok writes the accessors and
 * toString.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
* 角色资源关系请求
*/
@Getter
@Setter
@ToString
@ApiModel(value = "角色资源关系请求",description = "角色资源关系请求VO")
public class RoleResourceRelHandleReqVO implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -5427271522052150681L;

    @ApiModelProperty(value = "关联表ID")
    private Long relId;

    @ApiModelProperty(value = " 角色ID")
    private Long roleId;

    @ApiModelProperty(value = "资源码ID")
    private Long resourceId;

    @ApiModelProperty(value = "资源码Code")
    private String resourceCode;

    @ApiModelProperty(value = "功能集ID")
    private Long resourceSetId;

    @ApiModelProperty(value = "服务包ID")
    private Long servicePackageId;

    @ApiModelProperty(value = "租户ID")
    private Long tenantId;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    /**
     * Plain string; this class checks no allowed scope values.
     */
    @ApiModelProperty(value = "作用域")
    private String scopeType;
}
