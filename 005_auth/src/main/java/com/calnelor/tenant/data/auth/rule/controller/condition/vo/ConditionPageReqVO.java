/*
 * Paging request for rule conditions that adds no fields, so all its paging and filter fields come
 * from PageReqVo.
 */
package com.calnelor.tenant.data.auth.rule.controller.condition.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class ConditionPageReqVO extends PageReqVo {

    private static final long serialVersionUID = -6247279588982530547L;

}
