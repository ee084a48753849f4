/*
 * Rule that compiles the EXPRESSION argument on each call and reports whether the whole converted
 * value matches it, wrapped in a valid result.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 正则校验字符串为true
 */
@Component
public class StringRegularValidator extends AbstractStringValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringRegularValidator.class);

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_REG_EXP;
    }

    @Override
    public R call(String fieldPath, String value, Args args, ObjectContext context) {
        String expression = super.convert(args.get("EXPRESSION"));
        // A missing EXPRESSION makes Pattern.compile throw NullPointerException, and an invalid
        // pattern throws PatternSyntaxException. A null value also throws when it is passed to
        // matcher.
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(value);
        // matches requires the entire value to match, unlike find: [0-9]+ gives true for "123" but
        // false for "12a".
        Boolean result = m.matches();
        return R.valid(result);
    }

}
