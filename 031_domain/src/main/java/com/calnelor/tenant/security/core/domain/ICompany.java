/*
 * Declares the company view of an organization, its id, tax number and name;
 * IAuthorizedUser.getTaxNums collects getTaxNum from each company.
 */
package com.calnelor.tenant.security.core.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "公司信息")
public interface ICompany {

  @ApiModelProperty(value = "公司id")
  Long getCompanyId();

  @ApiModelProperty(value = "税号")
  String getTaxNum();

  @ApiModelProperty(value = "公司名称")
  String getCompanyName();

}
