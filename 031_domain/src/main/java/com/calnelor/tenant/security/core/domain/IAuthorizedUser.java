/*
 * Defines the read side of an authenticated user's context, generic over an org type that is also
 * a company and a role type, with AuthorizedUser as the implementing bean. Several getters default
 * to null so implementers may leave them out. Two defaults derive values from the sets: getTaxNums
 * from getCompanies and isAdmin from getRoles.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * 用户上下文信息
 *
 */
@ApiModel(description = "用户上下文信息")
public interface IAuthorizedUser<O extends IOrg & ICompany, R extends IRole> extends Serializable {

  /**
   * 用户ID
   *
   * @return Long
   */
  @ApiModelProperty(value = "用户ID")
  Long getId();

  /**
   * 租户ID
   *
   * @return Long
   */
  @ApiModelProperty(value = "租户ID")
  Long getTenantId();

  /**
   * 租户id集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "租户id集合")
  default Set<Long> getTenantIds() {
    // Default for implementers that keep no such data; AuthorizedUser overrides it and the other
    // null-returning defaults below.
    return null;
  }

  /**
   * 登录账号id
   *
   * @return Long
   */
  @ApiModelProperty(value = "登录账号id")
  Long getAccountId();

  /**
   * 登录id
   *
   * @return String
   */
  @ApiModelProperty(value = "登录id")
  default String getLoginId() {
    return null;
  }

  /**
   * 租户编码
   *
   * @return String
   */
  @ApiModelProperty(value = "租户编码")
  default String getTenantCode() {
    return null;
  }

  /**
   * 租户名称
   *
   * @return String
   */
  @ApiModelProperty(value = "租户名称")
  default String getTenantName() {
    return null;
  }

  /**
   * 登录用户名
   *
   * @return String
   */
  @ApiModelProperty(value = "登录用户名")
  default String getUsername() {
    return null;
  }

  /**
   * 手机
   *
   * @return String
   */
  @ApiModelProperty(value = "手机")
  default String getMobile() {
    return null;
  }

  /**
   * 邮箱
   *
   * @return String
   */
  @ApiModelProperty(value = "邮箱")
  default String getEmail() {
    return null;
  }

  /**
   * 用户code
   *
   * @return String
   */
  @ApiModelProperty(value = "用户code")
  String getUserCode();

  /**
   * 公司集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "公司集合")
  Set<O> getCompanies();

  /**
   * 用户角色
   *
   * @return Set
   */
  @ApiModelProperty(value = "用户角色集合")
  Set<R> getRoles();

  /**
   * 最近的上一级公司集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "最近的上一级公司集合")
  Set<O> getParentCompanies();

  /**
   * 下级组织集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "下级组织集合")
  Set<O> getOrgs();

  /**
   * 所在组织集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "所在组织集合")
  Set<O> getCurrentOrgs();

  /**
   * 资源码
   *
   * @return Set
   */
  @ApiModelProperty(value = "用户资源码")
  @JsonIgnore
  Set<String> getResourceCodes();

  /**
   * 所在租户开启的应用id集合
   *
   * @return Set
   */
  @ApiModelProperty(value = "所在租户开启的应用id集合")
  Set<Long> getAppIds();

  /**
   * jwt token
   */
  @ApiModelProperty(value = "jwt token")
  @JsonIgnore
  default String token() {
    return null;
  }

  @ApiModelProperty(value = "公司税号集合")
  @JsonIgnore
  default Set<String> getTaxNums() {
    // A null or empty company set yields null rather than an empty set, so callers must handle
    // null.
    if (this.getCompanies() == null || this.getCompanies().isEmpty()) {
      return null;
    }

    // Collecting to a set merges duplicates: companies with tax numbers A, A and B give {A, B},
    // and a company whose getTaxNum returns null puts null into the result.
    return this.getCompanies().stream().map(ICompany::getTaxNum).collect(Collectors.toSet());
  }

  @ApiModelProperty(value = "是否是超级管理员")
  default boolean isAdmin() {
    if (this.getRoles() == null || this.getRoles().isEmpty()) {
      return false;
    }

    // True when at least one role has id 1. The null check comes first because comparing a null
    // Long with the int 1 would unbox it and throw NullPointerException. For a non-null Long the
    // comparison is numeric, so any Long holding 1 matches, not only a cached instance.
    return this.getRoles()
        .stream()
        .anyMatch(role -> role.getId() != null && role.getId() == 1);
  }
}
