/*
 * Built-in validation models, each carrying its type string. A static map resolves a type string
 * back to its constant.
 */
package com.calnelor.tenant.data.domain.validation;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认ValidationType
 * @see ValidationType
 */
public enum DefaultValidationType implements ValidationType{

    /**
     * 表格顺序验证模型
     */
    TABLE("TABLE"),

    /**
     * 对象验证模型
     */
    OBJECT("OBJECT"),

    /**
     * 未知的验证模型
     */
    UNKNOWN("UNKNOWN")
    ;

    private String type;

    DefaultValidationType(String type) {
        this.type = type;
    }

    @Override
    public String getType() {
        return this.type;
    }

    /**
     * UNKNOWN is left out of the map on purpose, so it is returned only as the fallback of
     * getValidationType.
     */
    private static final Map<String, ValidationType> MAP_VALIDATION_TYPE = new HashMap<>(2);
    static {
        for(DefaultValidationType v : values()){
            if(v != UNKNOWN){
                MAP_VALIDATION_TYPE.put(v.getType(), v);
            }
        }
    }

    /**
     * Matches exactly and is case-sensitive: "TABLE" gives TABLE, while "table" or null gives
     * UNKNOWN.
     */
    public static ValidationType getValidationType(String symbol){
        return MAP_VALIDATION_TYPE.getOrDefault(symbol, UNKNOWN);
    }
}
