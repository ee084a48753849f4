/*
 * Paging request for metadata fields that declares no fields of its own, so all of its state comes
 * from PageReqVo.
 */
package com.calnelor.tenant.data.auth.metadata.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;

@ApiModel(value = "MetadataFieldHandle对象", description = "元数据字段对象Handle请求Vo")
public class MetaDataFieldPageReqVO extends PageReqVo {

    public MetaDataFieldPageReqVO() {
    }

    @Override
    public String toString() {
        return "MetaDataFieldPageReqVO()";
    }
}
