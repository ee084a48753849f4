/*
 * Request joining a role, a rule and a resource in one record under a tenant and application, with
 * the resource's set and service package and an integer status. It declares no serialVersionUID,
 * so the JVM derives one from the class shape.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
@ApiModel(value = "角色资源规则关系请求",description = "角色资源规则关系请求VO")
public class RoleResourceRuleRelReqVO implements Serializable {


    @ApiModelProperty(value = " 关联ID")
    private Long relId;

    @ApiModelProperty(value = "租户Id")
    private Long tenantId;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "角色ID")
    private Long roleId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = "资源ID")
    private Long resourceId;

    @ApiModelProperty(value = "资源码")
    private String resourceCode;

    @ApiModelProperty(value = "服务包ID")
    private Long servicePackageId;

    @ApiModelProperty(value = "功能集ID")
    private Long resourceSetId;

    /**
     * Boxed Integer, so an omitted status is null rather than 0.
     */
    @ApiModelProperty(value = "状态是")
    private Integer status;
}
