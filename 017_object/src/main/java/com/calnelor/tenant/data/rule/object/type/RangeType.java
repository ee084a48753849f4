/*
 * Lists comparison ranges for rules, each pairing an operator code such as ">=:=<" with a
 * description. A range is looked up from its name through a map built once at class load.
 */
package com.calnelor.tenant.data.rule.object.type;

import com.calnelor.tenant.data.domain.rule.Range;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 范围
 */
public enum RangeType implements Range {
    GT_LT(">:<", "大于&&小于"),
    GTE_LTE(">=:=<", "大于等于&&小于等于"),
    GT(">","大于"),
    LT("<","小于"),
    GTE(">=","大于等于"),
    LTE("<=","小于等于"),
    EQ("=","等于"),
    NEQ("!=","不等于");

    private String code;
    private String desc;

    RangeType(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Capacity 16 with the default 0.75 load factor holds 12 entries before resizing, above the
     * eight constants.
     */
    private static final Map<String, RangeType> MAP = new HashMap<>(16);

    static {
        for (final RangeType rangeType : values()) {
            // Keyed by name, so "gte" resolves to GTE but the code ">=" resolves to null.
            MAP.put(rangeType.name(), rangeType);
        }
    }

    /**
     * Lenient lookup by constant name, case-insensitive. A null or unmatched code gives null.
     */
    public static RangeType valuesOf(final String code) {
        return MAP.get(StringUtils.upperCase(code));
    }
}
