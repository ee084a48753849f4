/*
 * Holds the filters for a paged query of dictionary items, on top of the paging data inherited
 * from PageReqVo.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * <p>
 *     数据分页请求
 * </p>
 *
 */@ApiModel(value = "数据字典分页请求",description = "数据字典分页请求Vo")
public class DataDictItemPageReqVO extends PageReqVo implements Serializable {
    /**
     * Carries no annotation, so it gets no API description, unlike the key and value filters
     * below; it stays null when the request gives no dictionary id.
     */
    private Long dictId;
    @ApiModelProperty("数据字典项KEY")
    private String dictItemKey;
    @ApiModelProperty("数据字典项VALUE")
    private String dictItemValue;

    public void setDictId(final Long dictId) {
        this.dictId = dictId;
    }

    public void setDictItemKey(final String dictItemKey) {
        this.dictItemKey = dictItemKey;
    }

    public void setDictItemValue(final String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    public Long getDictId() {
        return this.dictId;
    }

    public String getDictItemKey() {
        return this.dictItemKey;
    }

    public String getDictItemValue() {
        return this.dictItemValue;
    }

    /**
     * Lists only the three filter fields; inherited paging values are left out of the text.
     */
    public String toString() {
        return "DataDictItemPageReqVO(dictId=" + this.getDictId() + ", dictItemKey=" + this.getDictItemKey() + ", dictItemValue=" + this.getDictItemValue() + ")";
    }
}
