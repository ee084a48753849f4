/*
 * Serializable object holding one dictionary entry: the owning dictionary's ID plus the entry's
 * key and value, the same three values as the like-named DataDictItem fields.
 */
package com.calnelor.tenant.data.auth.dictionary.bo;

import java.io.Serializable;

/**
 * @description: 数据字典
 */
public class DataDictItemBO implements Serializable {

    

    /**
     * 字典主键ID
     */
    private Long dictId;

    /**
     * 字典明细KEY
     */
    private String dictItemKey;

    /**
     * 字典明细值
     */
    private String dictItemValue;


    /**
     * Links the entry to a dictionary by ID only; nothing here checks that such a dictionary
     * exists or that the ID is non-null.
     */
    public void setDictId(Long dictId) {
        this.dictId = dictId;
    }

    public void setDictItemKey(String dictItemKey) {
        this.dictItemKey = dictItemKey;
    }

    public void setDictItemValue(String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    public Long getDictId() {
        return dictId;
    }

    public String getDictItemKey() {
        return dictItemKey;
    }

    public String getDictItemValue() {
        return dictItemValue;
    }

    /**
     * Prints the three fields in declaration order; null values appear as the text null.
     */
    @Override
    public String toString() {
        return "DataDictItemBO(" +
            "dictId=" + getDictId() +
            ", dictItemKey=" + getDictItemKey() +
            ", dictItemValue=" + getDictItemValue() +
            ")";
    }
}
