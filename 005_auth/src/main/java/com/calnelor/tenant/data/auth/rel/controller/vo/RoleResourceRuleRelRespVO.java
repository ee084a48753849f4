/*
 * Response form of the role-rule-resource record, holding the same ten fields as its request plus
 * whatever HandleAuditingRespVO adds. Lombok writes the accessors and a toString covering only
 * this class's own fields.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@ApiModel(value = "角色资源规则关系响应",description = "角色资源规则关系响应VO")
public class RoleResourceRuleRelRespVO extends HandleAuditingRespVO {

    /**
     * Changing this value stops older serialized copies from deserializing.
     */
    private static final long serialVersionUID = -1272416106066821650L;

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
     * Null when unset, since the field is a boxed Integer; no meaning for its values is defined
     * here.
     */
    @ApiModelProperty(value = "状态是")
    private Integer status;
}
