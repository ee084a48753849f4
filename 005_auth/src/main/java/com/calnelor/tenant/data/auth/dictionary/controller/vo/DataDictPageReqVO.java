/*
 * Holds the filters for a paged query of dictionaries, adding type, key and name to the paging
 * data inherited from PageReqVo; unlike the item request it does not declare Serializable itself.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.PageReqVo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * <p>
 *     数据分页请求
 * </p>
 *
 */@ApiModel(value = "数据字典分页请求",description = "数据字典分页请求Vo")
public class DataDictPageReqVO extends PageReqVo {

    /**
     * An Integer, so an absent request parameter leaves it null rather than 0.
     */
    @ApiModelProperty("业务类型")
    private Integer dictType;

    @ApiModelProperty("数据字典-KEY")
    private String dictKey;

    @ApiModelProperty("字典名称")
    private String dictName;

    public void setDictType(final Integer dictType) {
        this.dictType = dictType;
    }

    public void setDictKey(final String dictKey) {
        this.dictKey = dictKey;
    }

    public void setDictName(final String dictName) {
        this.dictName = dictName;
    }

    public Integer getDictType() {
        return this.dictType;
    }

    public String getDictKey() {
        return this.dictKey;
    }

    public String getDictName() {
        return this.dictName;
    }

    /**
     * Prints only these three filters, not the inherited paging values.
     */
    public String toString() {
        return "DataDictPageReqVO(dictType=" + this.getDictType() + ", dictKey=" + this.getDictKey() + ", dictName=" + this.getDictName() + ")";
    }
}
