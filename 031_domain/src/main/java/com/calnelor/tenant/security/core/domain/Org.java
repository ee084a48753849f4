/*
 * A Jackson-mapped organization that serves as both IOrg and ICompany, so one record read from the
 * user service can be handed out as either view. Unknown JSON fields are ignored. orgType goes
 * through OrgTypeDeserializer, so the type number is accepted as a JSON number or a string. Every
 * other field is a plain property.
 */
package com.calnelor.tenant.security.core.domain;

import com.calnelor.tenant.security.core.domain.deserializer.OrgTypeDeserializer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.swagger.annotations.ApiModel;

/**
 * 组织: an organization of the user, which is a company when its type is COMPANY.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@ApiModel(description = "组织")
public class Org implements IOrg, ICompany {

  protected Long orgId;
  protected String orgCode;
  protected String orgName;
  protected Long tenantId;
  protected Long companyId;
  protected Long parentId;
  /**
   * Path of ancestor ids in which each id is followed by the separator of its organization's type.
   * For example, company 1 above normal org 5 gives "1#5/". OrgType.regexPattern matches either
   * separator, so it can split the path.
   */
  protected String parentIds;
  /**
   * Both 1 and "1" read as COMPANY. A blank string reads as null.
   */
  @JsonDeserialize(using = OrgTypeDeserializer.class)
  protected OrgType orgType;
  protected String taxNum;
  protected String companyName;

  @Override
  public Long getOrgId() {
    return orgId;
  }

  public void setOrgId(Long orgId) {
    this.orgId = orgId;
  }

  @Override
  public String getOrgCode() {
    return orgCode;
  }

  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }

  @Override
  public String getOrgName() {
    return orgName;
  }

  public void setOrgName(String orgName) {
    this.orgName = orgName;
  }

  @Override
  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @Override
  public Long getCompanyId() {
    return companyId;
  }

  public void setCompanyId(Long companyId) {
    this.companyId = companyId;
  }

  @Override
  public Long getParentId() {
    return parentId;
  }

  public void setParentId(Long parentId) {
    this.parentId = parentId;
  }

  @Override
  public String getParentIds() {
    return parentIds;
  }

  public void setParentIds(String parentIds) {
    this.parentIds = parentIds;
  }

  @Override
  public OrgType getOrgType() {
    return orgType;
  }

  public void setOrgType(OrgType orgType) {
    this.orgType = orgType;
  }

  @Override
  public String getTaxNum() {
    return taxNum;
  }

  public void setTaxNum(String taxNum) {
    this.taxNum = taxNum;
  }

  @Override
  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }
}
