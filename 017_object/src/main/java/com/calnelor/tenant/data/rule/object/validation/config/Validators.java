/*
 * Holds one validator per rule type in a static map that ValidationConfig writes during startup
 * and lookups read afterwards.
 */
package com.calnelor.tenant.data.rule.object.validation.config;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 对象规则校验器注册表，由ValidationConfig在启动时填充
 */
public class Validators {


    /**
     * 校验器存储容器
     */
    private static Map<RuleType, Validator> validationMap = new HashMap(10);


    public static Optional<Validator> getValidation(RuleType ruleType){
        if(validationMap.containsKey(ruleType)){
            return Optional.of(validationMap.get(ruleType));
        }
        return Optional.empty();
    }

    /**
     * Protected, so only classes in this package or subclasses can register; a second put for the
     * same rule type replaces the first.
     */
    protected static void put(RuleType ruleType, Validator validator){
        validationMap.put(ruleType, validator);
    }

    public static void clear(){
        validationMap.clear();
    }
}
