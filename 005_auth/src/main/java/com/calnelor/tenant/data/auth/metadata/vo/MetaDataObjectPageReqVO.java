/*
 * Adds no fields of its own, so every paging input comes from PageReqVo; toString always returns
 * fixed text.
 */
package com.calnelor.tenant.data.auth.metadata.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "MetadataObject分页请求", description = "元数据字段对象Handle请求Vo")
public class MetaDataObjectPageReqVO extends PageReqVo {
    @Override
    public String toString() {
        return "MetaDataObjectPageReqVO()";
    }
}
