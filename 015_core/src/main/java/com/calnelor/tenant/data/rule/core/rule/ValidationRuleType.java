/*
 * Enumerates validation rule kinds, each pairing a SQL-type RuleType with a prefix string from
 * RuleConstant, and indexes them by that RuleType at class load. The static block walks values()
 * in declaration order and appends each constant to its group's list, so lookups return rules in
 * the order written here. getValidationRuleType is the read path: a known RuleType yields its
 * group, anything else an empty list.
 */
package com.calnelor.tenant.data.rule.core.rule;

import com.calnelor.tenant.data.domain.rule.RuleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ValidationRuleType implements RuleType {

    UPDATE_CONDITION(DefaultSqlType.UPDATE, RuleConstant.CONDITION),

    UPDATE_CONDITION_FIELD(DefaultSqlType.UPDATE, RuleConstant.CONDITION_FIELD),

    UPDATE_CONDITION_ADDITIONAL(DefaultSqlType.UPDATE, RuleConstant.CONDITION_ADDITIONAL),

    UPDATE_SUB_QUERY_FORBID(DefaultSqlType.UPDATE, RuleConstant.SUB_QUERY_FORBID),

    UPDATE_FIELD(DefaultSqlType.UPDATE, RuleConstant.FIELD),

    DELETE_CONDITION(DefaultSqlType.DELETE, RuleConstant.CONDITION),

    DELETE_CONDITION_FIELD(DefaultSqlType.DELETE, RuleConstant.CONDITION_FIELD),

    DELETE_CONDITION_ADDITIONAL(DefaultSqlType.DELETE, RuleConstant.CONDITION_ADDITIONAL),

    DELETE_SUB_QUERY_FORBID(DefaultSqlType.DELETE, RuleConstant.SUB_QUERY_FORBID),

    DELETE_FIELD(DefaultSqlType.DELETE, RuleConstant.FIELD),

    SELECT_CONDITION(DefaultSqlType.SELECT, RuleConstant.CONDITION),

    SELECT_CONDITION_FIELD(DefaultSqlType.SELECT, RuleConstant.CONDITION_FIELD),

    SELECT_CONDITION_ADDITIONAL(DefaultSqlType.SELECT, RuleConstant.CONDITION_ADDITIONAL),

    SELECT_TABLE_ALIAS(DefaultSqlType.SELECT, RuleConstant.TABLE_ALIAS),

    SELECT_SUB_QUERY_ALIAS(DefaultSqlType.SELECT, RuleConstant.SUB_QUERY_ALIAS),

    SELECT_FIELD(DefaultSqlType.SELECT, RuleConstant.FIELD),

    SELECT_FIELD_STAR(DefaultSqlType.SELECT, RuleConstant.FIELD_STAR),

    SELECT_FIELD_ALIAS(DefaultSqlType.SELECT, RuleConstant.FIELD_ALIAS),

    INSERT_CONDITION(DefaultSqlType.INSERT, RuleConstant.CONDITION),

    INSERT_FIELD(DefaultSqlType.INSERT, RuleConstant.FIELD);

    private RuleType ruleType;

    private String prefix;

    ValidationRuleType(RuleType ruleType, String prefix) {
        this.ruleType = ruleType;
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * The symbol comes from the wrapped RuleType, so every constant of one SQL type shares a
     * symbol; the prefix is what tells them apart.
     */
    @Override
    public String getSymbol() {
        return this.ruleType.getSymbol();
    }

    public Object getType() {
        return this.ruleType;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    /**
     * 按SQL类型分组的校验规则类型
     */
    protected static final Map<RuleType, List<ValidationRuleType>> MAP_RULE_TYPE = new HashMap<>(5);

    static {
        // Runs after all constants are built. Grouping gives SELECT eight entries, UPDATE and
        // DELETE five each, and INSERT two.
        for (ValidationRuleType e : ValidationRuleType.values()) {
            MAP_RULE_TYPE.computeIfAbsent(e.getRuleType(), key -> ValidationRuleType.genValue(key)).add(e);
        }
    }

    /**
     * Used as the computeIfAbsent factory, creating a fresh list for each new key; the argument is
     * not used.
     */
    protected static List<ValidationRuleType> genValue(RuleType ruleType) {
        return new ArrayList<>();
    }

    public static List<ValidationRuleType> getValidationRuleType(RuleType ruleType) {
        // Returns the map's own list, so changes to it show in later lookups; a key with no group,
        // including null, gets the immutable Collections.EMPTY_LIST.
        return MAP_RULE_TYPE.getOrDefault(ruleType, Collections.EMPTY_LIST);
    }
}
