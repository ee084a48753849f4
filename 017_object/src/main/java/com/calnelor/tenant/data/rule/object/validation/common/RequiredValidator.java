/*
 * Checks that a field's value is present. call reads the value from Args and treats anything
 * non-null as passing. When the value is null, it records a rejection on the context through
 * message. It then returns the outcome wrapped in R and registers under the REQUIRED rule type.
 */
package com.calnelor.tenant.data.rule.object.validation.common;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 必填规则校验接口实现
 */
@Component
public class RequiredValidator extends AbstractObjectValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(RequiredValidator.class);

    protected static final String DEFAULT_MESSAGE = "{0}不能等于空" ;

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {

        Object value = args.getValue();
        //非空校验
        Boolean result = null != value;
        message(result, fieldPath, value, context);

        // The rejection is recorded on the context before this result is returned, so callers see
        // both the failed R and the context error.
        return R.valid(result);
    }

    /**
     * Records a rejection only on failure, with the field path filling {0} of DEFAULT_MESSAGE. The
     * Boolean is unboxed, so it must not be null.
     */
    protected void message(Boolean result, String fieldPath, Object value, ObjectContext context) {
        if (result) return;
        //错误信息处理
        context.rejectValue(fieldPath, value, new Object[]{fieldPath},DEFAULT_MESSAGE);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.REQUIRED;
    }
}
