/*
 * Registers the inherited number range check as a Spring component under LONG_RANGE, so rules of
 * that type reach this validator.
 */
package com.calnelor.tenant.data.rule.object.validation.number;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import org.springframework.stereotype.Component;

/**
 * 长整型值范围校验
 */
@Component
public class LongRangeValidator extends AbstractNumberRangeValidator {

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.LONG_RANGE;
    }
}
