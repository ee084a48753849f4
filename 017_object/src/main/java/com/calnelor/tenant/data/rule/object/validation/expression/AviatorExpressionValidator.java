/*
 * Validates a field by evaluating an Aviator expression from the EXPRESSION argument against the
 * variables in EXPR_PARAMS. The field passes only when the expression yields Boolean true.
 * Otherwise the field value and the expression text go into the rejection message.
 */
package com.calnelor.tenant.data.rule.object.validation.expression;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;
import com.googlecode.aviator.AviatorEvaluator;

import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 基于Aviator表达引擎的校验：EXPRESSION 在 EXPR_PARAMS（VALUE、MAX_VALUE、MIN_VALUE、MAX_LENGTH、
 * MIN_LENGTH、PATTERN、TARGET_VALUE）上求值，结果为 true 时通过
 */
@Component
public class AviatorExpressionValidator extends AbstractObjectValidator implements Validator {

    protected static final String DEFAULT_MESSAGE = "{0}不满足表达式:{1}";

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        String expression = (String) args.get("EXPRESSION");
        // A null or blank expression throws IllegalArgumentException before anything is evaluated.
        Assert.hasText(expression, "Aviator表达式不能为空");
        // The generic get is assigned to the map type without a cast. Its entries are the
        // variables the expression can read.
        Map<String, Object> exprParams = args.get("EXPR_PARAMS");
        // Compiled expressions are cached by their text.
        Object result = AviatorEvaluator.compile(expression, true).execute(exprParams);
        // Only Boolean TRUE passes. A null, numeric or string result counts as a failure.
        boolean status = Boolean.TRUE.equals(result);
        if (!status) {
            Object value = args.getValue();
            // The value comes from args, not from EXPR_PARAMS, and fills {0} with the expression
            // in {1}.
            context.rejectValue(fieldPath, value, new Object[]{value, expression}, DEFAULT_MESSAGE);
        }
        return R.valid(status);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.EXPRESSION_AVIATOR;
    }
}
