/*
 * Rule that reports whether a non-empty value equals the TARGET_VALUE argument, honouring the
 * optional case flag. The parent handles empty input and argument reading, so this class only
 * wraps the comparison in a valid result.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class StringEqualsValidator extends AbstractEqualsValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringEqualsValidator.class);

    @Override
    public R call(String fieldPath, String value, String targetValue,boolean ignoreCase, Args args, ObjectContext context) {
        // With ignoreCase true, "Abc" and "aBC" compare equal. A null target never equals the
        // non-empty value, so it gives false.
        Boolean result = super.equals(value, targetValue, ignoreCase);
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_EQUALS;
    }

}
