/*
 * Rule that yields true when the converted value has at least one non-whitespace character, the
 * inverse of the blank rule. The result is returned in a valid result, and nothing is rejected on
 * the context.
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
 * 字符串不为空白时结果为true
 */
@Component
public class StringNotBlankValidator extends AbstractStringValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringNotBlankValidator.class);

    @Override
    public R call(String fieldPath, String value, Args args, ObjectContext context) {
        // Null, "" and "   " all give false, while " a " gives true because the check looks for
        // any non-whitespace character.
        Boolean result = StringUtils.isNotBlank(value);
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_NOT_BLANK;
    }
}
