/*
 * MyBatis-Plus entity for td_role_resource_rule_rel: one row binds a role to a rule under a
 * resource code, within a tenant and an app, and also records the service package and resource set
 * ids. Lombok @Data generates the accessors, and chained accessors make each setter return this,
 * e.g. new RoleResourceRuleRel().setRoleId(2L).setRuleId(5L).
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
 * Binding of a role to a rule under a resource code.
 */
@Data
@Accessors(chain = true)
@TableName("td_role_resource_rule_rel")
@ApiModel(value="RoleResourceRuleRel对象", description="角色资源规则关系")
public class RoleResourceRuleRel extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Auto-increment key, null until the database assigns it on insert.
     */
    @ApiModelProperty(value = "关联ID")
    @TableId(value = "rel_id", type = IdType.AUTO)
    private Long relId;

    @ApiModelProperty(value = "租户Id")
    private Long tenantId;

    @ApiModelProperty(value = "应用ID")
    private Long appId;

    @ApiModelProperty(value = "角色ID")
    private Long roleId;

    /**
     * The role name is stored next to roleId, so the row carries both.
     */
    @ApiModelProperty(value = "角色名称")
    private String roleName;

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

    @ApiModelProperty(value = "状态")
    private Integer status;
}
