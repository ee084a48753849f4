/*
 * Query object for paging rule object fields; it adds no filter of its own, so everything it
 * carries comes from PageReqVo.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;

/**
 * Rule ObjectField分页请求入参实体
 *
 */
@ApiModel(value = "Rule ObjectField分页请求", description = "Rule ObjectField 分页请求VO")
public class ObjectFieldPageReqVO extends PageReqVo {
    private static final long serialVersionUID = 2810792892342261759L;

    /**
     * Fixed text, because the inherited paging values are not included in the output.
     */
    public String toString() {
        return "ObjectFieldPageReqVO()";
    }
}
