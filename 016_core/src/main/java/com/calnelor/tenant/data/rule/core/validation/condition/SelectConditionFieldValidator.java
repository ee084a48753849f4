/*
 * A Spring component that registers a condition-field validator for SELECT statements under
 * SELECT_CONDITION_FIELD, with all checking inherited from AbstractConditionFieldValidator.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SelectConditionFieldValidator extends AbstractConditionFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(SelectConditionFieldValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_CONDITION_FIELD;
    }

    @Override
    public Integer getPriority() {
        // Priority 6, one below SelectConditionAdditionalValidator's 7.
        return 6;
    }
}
