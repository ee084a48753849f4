/*
 * Rejects a date field whose value is null or a blank string. Any other non-null value passes
 * without its type being checked.
 */
package com.calnelor.tenant.data.rule.object.validation.date;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * 日期非空校验：null 或空白字符串不通过
 */
@Component
public class DateNotEmptyValidator extends AbstractObjectValidator implements Validator {

    protected static final String DEFAULT_MESSAGE = "{0}的日期不能为空";

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        Object value = args.getValue();
        // Only String values are tested for blankness, so a whitespace-only string fails and a
        // non-null Date always passes.
        boolean result = value != null && !(value instanceof String && StringUtils.isBlank((String) value));
        if (!result) {
            // The single message argument is the field path, which fills {0}.
            context.rejectValue(fieldPath, value, new Object[]{fieldPath}, DEFAULT_MESSAGE);
        }
        // Failing values are both recorded on the context and returned as an invalid R.
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.DATE_NOT_EMPTY;
    }
}
