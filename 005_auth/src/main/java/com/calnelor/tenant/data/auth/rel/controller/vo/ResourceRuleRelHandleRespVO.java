/*
 * Response form of the rule-to-resource link, with the same eight fields as its request plus
 * whatever HandleAuditingRespVO adds. Lombok's @ToString, used here without callSuper, prints only
 * this class's own fields.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* 资源规则关系请求
*/
@Getter
@Setter
@ToString
@ApiModel(value = "资源规则关系请求",description = "资源规则关系请求VO")
public class ResourceRuleRelHandleRespVO extends HandleAuditingRespVO {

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

    /**
     * The resource travels both as id and as code; nothing in this class checks that the two
     * agree.
     */
    @ApiModelProperty(value = "资源码")
    private String resourceCode;

    @ApiModelProperty(value = "功能集ID")
    private Long resourceSetId;

    @ApiModelProperty(value = "服务包ID")
    private Long servicePackageId;
}
