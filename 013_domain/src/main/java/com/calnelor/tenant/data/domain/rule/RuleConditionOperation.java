/*
 * Maps each condition operator to the symbol stored for it, and turns a stored symbol back into
 * its constant through a map built from values().
 */
package com.calnelor.tenant.data.domain.rule;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据规则条件操作, stored by symbol (td_rule_sql_field_condition.data_operation) and read back with
 * getInstance.
 */
public enum RuleConditionOperation {
    EQUAL("="),
    NOT_EQUAL("!="),
    GREATER(">"),
    GREATER_EQUAL(">="),
    LESS("<"),
    LESS_EQUAL("<="),
    LIST("in"),
    AFTER("after"),
    BEFORE("before"),
    CONTAINS("contains"),
    NOT_AFTER("not after"),
    NOT_BEFORE("not before");

    private final String symbol;

    RuleConditionOperation(final String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Declared after the constants and filled in the static block once all of them exist; lookup
     * is exact and case-sensitive, so "in" gives LIST while "IN" or "contains " gives null.
     */
    private static final Map<String, RuleConditionOperation> MAP = new HashMap<>(16);

    static {
        for (final RuleConditionOperation operation : values()) {
            MAP.put(operation.getSymbol(), operation);
        }
    }

    /**
     * A null or unknown symbol gives null.
     */
    public static RuleConditionOperation getInstance(final String symbol) {
        return null == symbol ? null : MAP.get(symbol);
    }
}
