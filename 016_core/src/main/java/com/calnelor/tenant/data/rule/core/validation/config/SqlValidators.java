/*
 * A static rule-type-to-validator registry that wraps lookups in Optional. Only same-package
 * classes or subclasses can add entries, through put; clear empties it.
 */
package com.calnelor.tenant.data.rule.core.validation.config;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class SqlValidators {

    private static Map<RuleType, Validator> RULE_TYPE_VALIDATOR_MAP= new HashMap<>(15);

    /**
     * Returns an empty Optional when the rule type was never put, instead of null.
     */
    public static Optional<Validator> getValidation(RuleType ruleType){
        if(RULE_TYPE_VALIDATOR_MAP.containsKey(ruleType)){
            return Optional.of(RULE_TYPE_VALIDATOR_MAP.get(ruleType));
        }
        return Optional.empty();
    }

    protected static void put(RuleType ruleType, Validator validator){
        RULE_TYPE_VALIDATOR_MAP.put(ruleType,validator);
    }

    public static void clear() {
        RULE_TYPE_VALIDATOR_MAP.clear();
    }
}
