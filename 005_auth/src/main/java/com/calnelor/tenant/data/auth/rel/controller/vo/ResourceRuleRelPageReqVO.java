package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

/**
* @description: 规则资源关系分页查询
*
**/
@ToString
@ApiModel(value = "规则资源关系分页请求",description = "规则资源关系请求VO")
public class ResourceRuleRelPageReqVO extends PageReqVo {
}
