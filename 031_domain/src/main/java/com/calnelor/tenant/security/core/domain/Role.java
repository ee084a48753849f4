/*
 * A Jackson-mapped role of a user, exposed through IRole with plain getters and setters. Unknown
 * JSON fields are ignored, so replies that carry more fields than these four still read.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.swagger.annotations.ApiModel;

/**
 * 用户角色
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(description = "用户角色")
public class Role implements IRole {

  protected Long id;
  protected Long tenantId;
  /**
   * The code tests compare against, such as "admin".
   */
  protected String roleCode;
  protected String roleName;

  @Override
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @Override
  public String getRoleCode() {
    return roleCode;
  }

  public void setRoleCode(String roleCode) {
    this.roleCode = roleCode;
  }

  @Override
  public String getRoleName() {
    return roleName;
  }

  public void setRoleName(String roleName) {
    this.roleName = roleName;
  }
}
