/*
 * A paging request for SQL field conditions that declares no fields of its own. Its paging
 * parameters all come from PageReqVo, and its Lombok toString leaves those inherited fields out.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

/**
 * SqlFieldCondition 分页请求VO
 *
 */
@ApiModel(value = "Rule SqlFieldCondition分页请求", description = "Rule SqlFieldCondition 分页请求VO")
@ToString
public class SqlFieldConditionPageReqVO extends PageReqVo {

  private static final long serialVersionUID = -4619360306284114570L;
}
