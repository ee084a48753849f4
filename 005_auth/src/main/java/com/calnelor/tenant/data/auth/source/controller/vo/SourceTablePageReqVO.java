/*
 * Paging request for metadata tables with no fields beyond those inherited from PageReqVo; only
 * toString and Swagger metadata are added.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import lombok.ToString;

@ToString
@ApiModel(value = "SourceTable分页请求", description = "SourceTable分页请求VO")
public class SourceTablePageReqVO extends PageReqVo {
    private static final long serialVersionUID = -1306497528204557287L;
}
