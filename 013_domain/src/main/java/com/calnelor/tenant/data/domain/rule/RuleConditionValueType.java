/*
 * Converts rule condition value types to and from integer symbols and constant names. Both lookups
 * return UNKNOWN instead of null when nothing matches.
 */
package com.calnelor.tenant.data.domain.rule;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 字段规则条件值类型 <br>0：unknown, <br>1: integer, <br>2: string, <br>3: float, <br>4: datetime
 *
 */
public enum RuleConditionValueType {
    /**
     * unknown
     */
    UNKNOWN(0),
    /**
     * integer
     */
    INTEGER(1),
    /**
     * string
     */
    STRING(2),
    /**
     * float
     */
    FLOAT(3),
    /**
     * datetime
     */
    DATETIME(4);

    private int symbol;

    RuleConditionValueType(final int symbol) {
        this.symbol = symbol;
    }

    public int getSymbol() {
        return this.symbol;
    }

    /**
     * Scans values() in declaration order and returns the first constant with this symbol, so an
     * unmatched symbol such as 9 yields UNKNOWN.
     */
    public static RuleConditionValueType getInstance(final int symbol) {
        for (final RuleConditionValueType operator : RuleConditionValueType.values()) {
            if (operator.getSymbol() == symbol) {
                return operator;
            }
        }
        return RuleConditionValueType.UNKNOWN;
    }

    /**
     * Filled once by the static block below, keyed by constant name. The capacity of 2 is only a
     * starting size, and the map grows to hold all five names.
     */
    private static final Map<String, RuleConditionValueType> MAP = new HashMap<>(2);

    static {
        for (final RuleConditionValueType rangeType : values()) {
            MAP.put(rangeType.name(), rangeType);
        }
    }

    /**
     * Upper-cases the code before the lookup, so "integer" finds INTEGER. A null code stays null
     * and returns UNKNOWN.
     */
    public static RuleConditionValueType valuesOf(final String code) {
        return MAP.getOrDefault(StringUtils.upperCase(code), RuleConditionValueType.UNKNOWN);
    }

}
