/*
 * Serializable object holding a dictionary's name, key and type, the same three values as the
 * like-named DataDict fields, without IDs, audit or status.
 */
package com.calnelor.tenant.data.auth.dictionary.bo;

import java.io.Serializable;

/**
 * @description: 数据字典
 */
public class DataDictBO implements Serializable {
    /**
     * 字典名称
     */
    private String dictName;

    /**
     * 字典KEY
     */
    private String dictKey;

    /**
     * 字典类型
     */
    private Integer dictType;


    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public void setDictKey(String dictKey) {
        this.dictKey = dictKey;
    }

    /**
     * No range check here; DataDict documents the values 0 global, 1 tenant, 2 application.
     */
    public void setDictType(Integer dictType) {
        this.dictType = dictType;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictKey() {
        return dictKey;
    }

    public Integer getDictType() {
        return dictType;
    }

    /**
     * Prints all three fields in declaration order; null values appear as the text null.
     */
    @Override
    public String toString() {
        return "DataDictBO(" +
            "dictName=" + getDictName() +
            ", dictKey=" + getDictKey() +
            ", dictType=" + getDictType() +
            ")";
    }
}
