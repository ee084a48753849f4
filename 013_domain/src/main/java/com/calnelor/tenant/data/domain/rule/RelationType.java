package com.calnelor.tenant.data.domain.rule;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 规则关系 AND / OR, stored by name.
 */
public enum RelationType implements Relation {
    AND,
    OR;

    private static final Map<String, RelationType> MAP = new HashMap<>(2);

    static {
        for (final RelationType relationType : values()) {
            MAP.put(relationType.name(), relationType);
        }
    }

    /**
     * Case-insensitive lookup by name; a null or unmatched code gives null.
     */
    public static RelationType valuesOf(final String code) {
        return MAP.get(StringUtils.upperCase(code));
    }

    public static Relation defaultIfNull(final Relation relation, final RelationType defaultRelation) {
        return null != relation ? relation : defaultRelation;
    }
}
