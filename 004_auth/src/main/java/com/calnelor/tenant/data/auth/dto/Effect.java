/*
 * Resolves an allow or deny effect from its code, matching case-insensitively through a map built
 * once when the enum loads.
 */
package com.calnelor.tenant.data.auth.dto;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public enum Effect {

    ALLOW("ALLOW", "允许"),
    DENY("DENY", "拒绝");

    private final String code;
    private final String desc;

    private static final Map<String, Effect> MAP = new HashMap<>(2);

    static {
        for (Effect e : values()) {
            MAP.put(e.getCode().toUpperCase(), e);
        }
    }

    Effect(final String code, final String desc) {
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
     * Returns null for a null or unmatched code, so callers must check the result; "deny" is
     * upper-cased to "DENY" and gives DENY.
     */
    public static Effect valuesOf(final String code) {
        return MAP.getOrDefault(StringUtils.upperCase(code), null);
    }
}
