/*
 * Rule that negates the shared equality check against TARGET_VALUE, honouring the optional case
 * flag. Empty input never reaches this method, because the parent already returns false for it, so
 * an empty value is not reported as unequal.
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

/**
 * 不相等的时候结果为true
 */
@Component
public class StringNotEqualsValidator extends AbstractEqualsValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringNotEqualsValidator.class);

    @Override
    public R call(String fieldPath, String value, String targetValue,boolean ignoreCase, Args args, ObjectContext context) {
        // With ignoreCase false, "Abc" against "abc" gives true. With ignoreCase true, it gives
        // false.
        Boolean result = !super.equals(value, targetValue,ignoreCase);
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_NOT_EQUALS;
    }

}
