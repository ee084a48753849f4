/*
 * Response form of the role-to-resource link, with the same nine fields as its request plus
 * whatever HandleAuditingRespVO adds. Lombok's @ToString here prints only the fields declared in
 * this class.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* 角色资源关系响应
*/
@Getter
@Setter
@ToString
@ApiModel(value = "角色资源关系响应",description = "角色资源关系响应VO")
public class RoleResourceRelHandleRespVO extends HandleAuditingRespVO {

    /**
     * Kept fixed so a serialized response still deserializes after compatible edits to this class.
     */
    private static final long serialVersionUID = -4181179929989166435L;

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
     * Plain string; this class checks no scope values.
     */
    @ApiModelProperty(value = "作用域")
    private String scopeType;
}
