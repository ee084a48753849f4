/*
 * Maps rule category codes to enum constants, each with a readable label. A static map keyed by
 * upper-cased code lets valuesOf resolve text case-insensitively, falling back to UN_KNOWN.
 */
package com.calnelor.tenant.data.auth.dto;

import com.baomidou.mybatisplus.annotation.EnumValue;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@JsonFormat(shape = JsonFormat.Shape.STRING)
public enum Category {

    /**
     * 未知
     */
    UN_KNOWN("UNKNOWN", "未知"),
    /**
     * Sql数据权限规则
     */
    SQL("SQL", "Sql数据权限规则"),
    /**
     * 基于Java对象 数据权限规则
     */
    OBJECT("OBJECT", "基于Java对象 数据权限规则");

    /**
     * MyBatis-Plus stores this code in the column, and Jackson writes and reads it as the JSON
     * value.
     */
    @EnumValue
    @JsonValue
    private final String code;
    private final String desc;

    private static final Map<String, Category> MAP = new HashMap<>(2);

    static {
        for (Category e : values()) {
            MAP.put(e.getCode().toUpperCase(), e);
        }
    }

    Category(final String code, final String desc) {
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
     * Null or unmatched input yields UN_KNOWN, never null; "sql" is upper-cased to "SQL" and
     * resolves to SQL.
     */
    public static Category valuesOf(final String code) {
        return MAP.getOrDefault(StringUtils.upperCase(code), UN_KNOWN);
    }
}
