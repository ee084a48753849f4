package com.calnelor.tenant.data.domain.rule;

/**
 * 数据规则条件之间的关系, stored by its int symbol (td_rule_sql_field_condition.data_relation) and
 * read back with getInstance.
 */
public enum RuleConditionRelationship {
    AND(0),
    OR(1);

    private final Integer symbol;

    RuleConditionRelationship(final Integer symbol) {
        this.symbol = symbol;
    }

    public Integer getSymbol() {
        return symbol;
    }

    /**
     * A null or unknown symbol gives null.
     */
    public static RuleConditionRelationship getInstance(final Integer symbol) {
        for (final RuleConditionRelationship relationship : values()) {
            if (relationship.symbol.equals(symbol)) {
                return relationship;
            }
        }
        return null;
    }
}
