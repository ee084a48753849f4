package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

/**
 * Unknown JSON properties are skipped on read, so payloads carrying extra fields still deserialize
 * into this class.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(description = "用户上下文信息")
public class AuthorizedUser implements IAuthorizedUser<Org, Role> {

  /**
   * 用户ID
   */
  @ApiModelProperty(value = "用户ID")
  protected Long id;

  /**
   * 登录id
   */
  @ApiModelProperty(value = "登录id")
  protected String loginId;

  /**
   * 当前租户ID
   */
  @ApiModelProperty(value = "当前租户ID")
  protected Long tenantId;

  /**
   * 租户编码
   */
  @ApiModelProperty(value = "租户编码")
  protected String tenantCode;

  /**
   * 租户名称
   */
  @ApiModelProperty(value = "租户名称")
  protected String tenantName;

  /**
   * 登录账号id
   */
  @ApiModelProperty(value = "登录账号id")
  protected Long accountId;

  /**
   * 登录用户名
   */
  @ApiModelProperty(value = "登录用户名")
  protected String username;

  /**
   * 手机
   */
  @ApiModelProperty(value = "手机")
  protected String mobile;

  /**
   * 邮箱
   */
  @ApiModelProperty(value = "邮箱")
  protected String email;

  /**
   * 用户code
   */
  @ApiModelProperty(value = "用户code")
  protected String userCode;

  /**
   * 租户id集合
   */
  @ApiModelProperty(value = "租户id集合")
  protected Set<Long> tenantIds;

  /**
   * 公司集合
   */
  @ApiModelProperty(value = "公司集合")
  protected Set<Org> companies;

  /**
   * 用户角色id集合
   */
  @ApiModelProperty(value = "用户角色id集合")
  protected Set<Role> roles;

  /**
   * 最近的上一级公司集合
   */
  @ApiModelProperty(value = "最近的上一级公司集合")
  protected Set<Org> parentCompanies;

  /**
   * 资源码集合
   */
  @ApiModelProperty(value = "资源码集合")
  protected Set<String> resourceCodes;

  /**
   * 所在租户开启的应用id集合
   */
  @ApiModelProperty(value = "所在租户开启的应用id集合")
  protected Set<Long> appIds;

  /**
   * 所属以及下级组织集合
   */
  @ApiModelProperty(value = "所属以及下级组织集合")
  protected Set<Org> orgs;

  /**
   * 所在组织集合
   */
  @ApiModelProperty(value = "所在组织集合")
  protected Set<Org> currentOrgs;

  /**
   * Ignored by Jackson on both read and write, so the token never goes through JSON; set it with
   * setToken and read it with token().
   */
  @JsonIgnore
  @ApiModelProperty(value = "jwt token")
  protected String token;

  /**
   * Written as a JSON string, e.g. 9007199254740993 becomes "9007199254740993", so readers that
   * parse numbers as doubles keep every digit. The same applies to tenantId and accountId.
   */
  @Override
  @JsonSerialize(using = ToStringSerializer.class)
  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @Override
  public String getLoginId() {
    return loginId;
  }

  public void setLoginId(String loginId) {
    this.loginId = loginId;
  }

  @Override
  @JsonSerialize(using = ToStringSerializer.class)
  public Long getTenantId() {
    return this.tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @Override
  public String getTenantCode() {
    return tenantCode;
  }

  public void setTenantCode(String tenantCode) {
    this.tenantCode = tenantCode;
  }

  @Override
  public String getTenantName() {
    return tenantName;
  }

  public void setTenantName(String tenantName) {
    this.tenantName = tenantName;
  }

  @Override
  @JsonSerialize(using = ToStringSerializer.class)
  public Long getAccountId() {
    return this.accountId;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  @Override
  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @Override
  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  @Override
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  @Override
  public String getUserCode() {
    return userCode;
  }

  public void setUserCode(String userCode) {
    this.userCode = userCode;
  }

  @Override
  public Set<Long> getTenantIds() {
    return tenantIds;
  }

  public void setTenantIds(Set<Long> tenantIds) {
    this.tenantIds = tenantIds;
  }

  @Override
  public Set<Org> getCompanies() {
    return this.companies;
  }

  /**
   * Accepts a set of any Org subtype through an unchecked cast. The caller's set is stored by
   * reference, so later changes to it show up here. The same holds for the other Org and Role set
   * setters.
   */
  public <O extends Org> void setCompanies(Set<O> companies) {
    this.companies = (Set<Org>) companies;
  }

  @Override
  public Set<Role> getRoles() {
    return this.roles;
  }

  /**
   * Unchecked cast from a set of a Role subtype. The set is stored as given, not copied.
   */
  public <R extends Role> void setRoles(Set<R> roles) {
    this.roles = (Set<Role>) roles;
  }

  @Override
  public Set<Org> getParentCompanies() {
    return parentCompanies;
  }

  public <O extends Org> void setParentCompanies(Set<O> parentCompanies) {
    this.parentCompanies = (Set<Org>) parentCompanies;
  }

  @Override
  public Set<Org> getOrgs() {
    return orgs;
  }

  public <O extends Org> void setOrgs(Set<O> orgs) {
    this.orgs = (Set<Org>) orgs;
  }


  @Override
  public Set<Org> getCurrentOrgs() {
    return currentOrgs;
  }

  public <O extends Org> void setCurrentOrgs(Set<O> currentOrgs) {
    this.currentOrgs = (Set<Org>) currentOrgs;
  }

  @Override
  public Set<Long> getAppIds() {
    return appIds;
  }

  public void setAppIds(Set<Long> appIds) {
    this.appIds = appIds;
  }

  @Override
  public Set<String> getResourceCodes() {
    return this.resourceCodes;
  }

  public void setResourceCodes(Set<String> resourceCodes) {
    this.resourceCodes = resourceCodes;
  }

  @Override
  @JsonIgnore
  public String token() {
    return this.token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  @Override
  public String toString() {
    return "AuthorizedUser{" +
        "id=" + id +
        ", loginId='" + loginId + '\'' +
        ", tenantId=" + tenantId +
        ", tenantCode='" + tenantCode + '\'' +
        ", tenantName='" + tenantName + '\'' +
        ", accountId=" + accountId +
        ", username='" + username + '\'' +
        ", mobile='" + mobile + '\'' +
        ", email='" + email + '\'' +
        ", userCode='" + userCode + '\'' +
        ", tenantIds=" + tenantIds +
        ", companies=" + companies +
        ", roles=" + roles +
        ", parentCompanies=" + parentCompanies +
        ", resourceCodes=" + resourceCodes +
        ", appIds=" + appIds +
        ", orgs=" + orgs +
        ", currentOrgs=" + currentOrgs +
        ", token='" + token + '\'' +
        '}';
  }
}
