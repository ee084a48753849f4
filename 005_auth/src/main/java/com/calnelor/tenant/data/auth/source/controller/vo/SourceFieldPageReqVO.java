/*
 * Paging request for metadata fields that adds nothing to PageReqVo; only toString and the Swagger
 * model description are declared here.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

@ToString
@ApiModel(value = "SourceField分页请求", description = "SourceField分页请求VO")
public class SourceFieldPageReqVO extends PageReqVo {

    private static final long serialVersionUID = 2571657065374797956L;
}
