/*
 * A paging request for SQL fields that adds no fields of its own. Its paging parameters come
 * entirely from PageReqVo.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

/**
 * SqlField 分页请求VO
 *
 */
@ApiModel(value = "Rule SqlField分页请求", description = "Rule SqlField 分页请求VO")
@ToString
public class SqlFieldPageReqVO extends PageReqVo {

  private static final long serialVersionUID = -5279162564182198980L;


}
