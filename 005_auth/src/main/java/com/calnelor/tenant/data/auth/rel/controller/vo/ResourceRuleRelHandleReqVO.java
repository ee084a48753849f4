/*
 * Request naming one rule-to-resource link: the link id, the rule, the tenant, the application and
 * the resource by id and by code, plus its resource set and service package. Lombok writes the
 * accessors and toString.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
* 资源规则关系请求
*/
@Getter
@Setter
@ToString
@ApiModel(value = "资源规则关系响应",description = "资源规则关系响应VO")
public class ResourceRuleRelHandleReqVO implements Serializable {

    /**
     * Every id here is a boxed Long, so a value the caller leaves out stays null, not zero.
     */
    @ApiModelProperty(value = "关联关系ID")
    private Long relId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "租户Id")
    private Long tenantId;

    @ApiModelProperty(value = "资源ID")
    private Long resourceId;

    @ApiModelProperty(value = "资源码")
    private String resourceCode;

    @ApiModelProperty(value = "功能集ID")
    private Long resourceSetId;

    @ApiModelProperty(value = "服务包ID")
    private Long servicePackageId;
}
