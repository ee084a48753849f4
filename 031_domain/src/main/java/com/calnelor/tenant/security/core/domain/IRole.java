/*
 * Declares a tenant-scoped role with id, code and name; IAuthorizedUser.isAdmin tests each role's
 * getId against 1.
 */
package com.calnelor.tenant.security.core.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "用户角色")
public interface IRole {

  @ApiModelProperty(value = "用户角色id")
  Long getId();

  @ApiModelProperty(value = "租户id")
  Long getTenantId();

  @ApiModelProperty(value = "用户角色代码")
  String getRoleCode();

  @ApiModelProperty(value = "用户角色名称")
  String getRoleName();
}
