/*
 * Rule that yields true when the converted value is null, empty or only whitespace, and wraps that
 * in a valid result. It adds no rejection to the context.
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
 * 字符串为空的代理为true
 */
@Component
public class StringIsBlankValidator extends AbstractStringValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringIsBlankValidator.class);

    @Override
    public R call(String fieldPath, String value, Args args, ObjectContext context) {
        // StringUtils.isBlank treats "   " as blank, unlike isEmpty, so a value made of spaces
        // gives true here.
        Boolean result = StringUtils.isBlank(value);
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_IS_BLANK;
    }

}
