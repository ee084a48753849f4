package com.calnelor.tenant.data.rule.core.validation.subquery;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import org.springframework.stereotype.Component;

/**
 * Update语句禁止子查询校验器.
 */
@Component
public class UpdateSubQueryForbidValidator extends AbstractSubQueryForbidValidator implements Validator {

    @Override
    public RuleType getRuleType() {
        // Ties this validator to its rule type; the subquery check itself comes from the forbid
        // base class.
        return ValidationRuleType.UPDATE_SUB_QUERY_FORBID;
    }

}
