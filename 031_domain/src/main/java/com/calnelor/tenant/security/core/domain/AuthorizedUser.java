/*
 * Holds the authenticated user's context: identity and tenant fields plus sets of tenant ids,
 * companies, roles, orgs, resource codes and app ids, each kept in a plain field behind a getter
 * and setter. It implements IAuthorizedUser, so that interface's derived defaults, such as
 * getTaxNums and isAdmin, work from the sets stored here. Jackson maps it to and from JSON.
 * Unknown properties are skipped and Long ids are written as strings. The generic org and role
 * sets are read back as Org and Role instances. The JWT token stays out of JSON in both directions
 * and is set only through setToken.
 */
package com.calnelor.tenant.security.core.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Set;

/**
 * Lets JSON that carries fields this class lacks deserialize without an unrecognized-property
 * error; such fields are simply dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(description = "用户上下文信息")
public class AuthorizedUser<O extends IOrg & ICompany, R extends IRole> implements IAuthorizedUser<O, R> {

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
  @JsonDeserialize(contentAs = Org.class)
  protected Set<O> companies;

  /**
   * 用户角色id集合
   */
  @ApiModelProperty(value = "用户角色id集合")
  @JsonDeserialize(contentAs = Role.class)
  protected Set<R> roles;

  /**
   * 最近的上一级公司集合
   */
  @ApiModelProperty(value = "最近的上一级公司集合")
  @JsonDeserialize(contentAs = Org.class)
  protected Set<O> parentCompanies;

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
   * 上级组织集合
   */
  @ApiModelProperty(value = "上级组织集合")
  @JsonDeserialize(contentAs = Org.class)
  protected Set<O> parentOrgs;

  /**
   * 过滤组织code集合
   */
  @ApiModelProperty(value = "过滤组织code集合")
  protected String modules;

  /**
   * 所属以及下级组织集合
   */
  @ApiModelProperty(value = "所属以及下级组织集合")
  @JsonDeserialize(contentAs = Org.class)
  protected Set<O> orgs;

  /**
   * 所在组织集合
   */
  @ApiModelProperty(value = "所在组织集合")
  @JsonDeserialize(contentAs = Org.class)
  protected Set<O> currentOrgs;

  /**
   * Jackson treats an ignore on the field as ignoring the whole token property, so setToken is not
   * used as a JSON setter and the value must be set in code.
   */
  @JsonIgnore
  @ApiModelProperty(value = "jwt token")
  protected String token;

  /**
   * Written as a JSON string, so an id such as 1234567890123456789, which is above 2^53, reaches
   * JavaScript clients without being rounded to a nearby double; getTenantId and getAccountId do
   * the same.
   */
  @Override
  @JsonSerialize(using = ToStringSerializer.class)
  public Long getId() {
    return this.id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  /**
   * Overrides the interface default that returns null, as do getTenantCode, getTenantName,
   * getUsername, getMobile, getEmail and getTenantIds.
   */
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

  /**
   * Returns the stored set itself, so a caller that modifies it changes this object;
   * IAuthorizedUser.getTaxNums reads companies through this getter.
   */
  @Override
  public Set<O> getCompanies() {
    return this.companies;
  }

  /**
   * The caller's set is stored by reference, so later changes to it show up here. The same holds
   * for the other Org and Role set setters.
   */
  public void setCompanies(Set<O> companies) {
    this.companies = companies;
  }

  /**
   * IAuthorizedUser.isAdmin scans this set for a role with id 1, so a null or empty set makes
   * isAdmin false.
   */
  @Override
  public Set<R> getRoles() {
    return this.roles;
  }

  /**
   * The set is stored as given, not copied.
   */
  public void setRoles(Set<R> roles) {
    this.roles = roles;
  }

  @Override
  public Set<O> getParentCompanies() {
    return parentCompanies;
  }

  public void setParentCompanies(Set<O> parentCompanies) {
    this.parentCompanies = parentCompanies;
  }

  @Override
  public Set<O> getOrgs() {
    return orgs;
  }

  public void setOrgs(Set<O> orgs) {
    this.orgs = orgs;
  }


  @Override
  public Set<O> getCurrentOrgs() {
    return currentOrgs;
  }

  public void setCurrentOrgs(Set<O> currentOrgs) {
    this.currentOrgs = currentOrgs;
  }

  /**
   * Not declared in IAuthorizedUser, so parentOrgs, like modules below, is reachable only through
   * this class type.
   */
  public Set<O> getParentOrgs() {
    return parentOrgs;
  }

  public void setParentOrgs(Set<O> parentOrgs) {
    this.parentOrgs = parentOrgs;
  }

  public String getModules() {
    return modules;
  }

  /**
   * modules is a single string, not a set; it is stored unchanged and toString prints it in
   * quotes.
   */
  public void setModules(String modules) {
    this.modules = modules;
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

  /**
   * The name is not a bean getter and the field is ignored, so the token never appears in JSON
   * output; callers read it through this method.
   */
  @Override
  @JsonIgnore
  public String token() {
    return this.token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  /**
   * Prints every field, strings in single quotes and sets through their own toString, but masks a
   * non-null token: token "abc" prints as token='******', while a null token prints as
   * token='null' because the null branch is concatenated as the text null. Mobile and email are
   * printed in full.
   */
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
        ", parentOrgs=" + parentOrgs +
        ", modules='" + modules + '\'' +
        ", token='" + (token == null ? null : "******") + '\'' +
        '}';
  }
}
