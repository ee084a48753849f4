/*
 * Maps one row of td_role_resource_rel, which links a role to a resource by both ID and code,
 * scoped by tenant, application, function set and service package. Like the rule link entity, it
 * inherits from AbstractVersionEntity and uses chained Lombok setters.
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

@Data
@Accessors(chain = true)
@TableName("td_role_resource_rel")
@ApiModel(value="RoleResourceRel对象", description="")
public class RoleResourceRel extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert (IdType.AUTO), and it is filled in after the save.
     */
    @ApiModelProperty(value = "关联表ID")
    @TableId(value = "rel_id", type = IdType.AUTO)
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
     * Plain text: this class does not restrict it to a set of allowed values, so any string is
     * stored as given.
     */
    @ApiModelProperty(value = "作用域")
    private String scopeType;
}
