/*
 * Registers the inherited number range check as a Spring component under INTEGER_RANGE, so rules
 * of that type reach this validator.
 */
package com.calnelor.tenant.data.rule.object.validation.number;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import org.springframework.stereotype.Component;

/**
 * 整型值范围校验
 */
@Component
public class IntegerRangeValidator extends AbstractNumberRangeValidator {

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.INTEGER_RANGE;
    }
}
