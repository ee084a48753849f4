/*
 * Names whether a rule's metadata is an entity or a DTO object, with a case-insensitive lookup
 * from its code built once in a static block.
 */
package com.calnelor.tenant.data.auth.dto;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum MetaDataType {

    ENTITY("ENTITY", "实体对象"),
    DTO("DTO", "DTO对象");

    public String code;
    private String desc;

    private static final Map<String, MetaDataType> MAP = new HashMap<>(2);

    static {
        for (MetaDataType e : values()) {
            MAP.put(e.getCode().toUpperCase(), e);
        }
    }

    MetaDataType(final String code, final String desc) {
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
     * Gives null rather than a default when the code is null or unknown; "entity" resolves to
     * ENTITY.
     */
    public static MetaDataType valuesOf(final String code) {
        return MAP.getOrDefault(StringUtils.upperCase(code), null);
    }
}
