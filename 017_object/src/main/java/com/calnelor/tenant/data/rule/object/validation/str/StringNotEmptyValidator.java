/*
 * Rule that yields true when the converted value is non-null with a length above zero, the inverse
 * of the empty rule. The result is wrapped in a valid result, and nothing is added to the context.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 字符串不为空时结果为true
 */
@Component
public class StringNotEmptyValidator extends AbstractStringValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringNotEmptyValidator.class);

    @Override
    public R call(String fieldPath, String value, Args args, ObjectContext context) {
        // Unlike the not-blank rule, a value made only of spaces counts as not empty and gives
        // true.
        Boolean result = StringUtils.isNotEmpty(value);
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_NOT_EMPTY;
    }
}
