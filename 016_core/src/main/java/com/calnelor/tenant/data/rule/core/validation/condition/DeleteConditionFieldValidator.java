/*
 * A Spring component that registers a condition-field validator under the DELETE_CONDITION_FIELD
 * rule type, so SqlValidationConfig can find it by that key; all checking comes from
 * AbstractConditionFieldValidator.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DeleteConditionFieldValidator extends AbstractConditionFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(DeleteConditionFieldValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.DELETE_CONDITION_FIELD;
    }
}
