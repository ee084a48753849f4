package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

/**
* @description: 角色资源关系分页查询
*
**/
@ToString
@ApiModel(value = "角色资源关系分页请求",description = "角色资源关系分页请求VO")
public class RoleResourceRelPageReqVO extends PageReqVo {

}
