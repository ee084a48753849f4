/*
 * Checks how many decimal places a value has against the DECIMAL argument, which is one count or a
 * "min,max" pair. The value is converted to BigDecimal through ConvertUtils. A failed conversion,
 * or a count outside the bounds, records a message on the context under fieldPath and returns
 * R.valid(false).
 */
package com.calnelor.tenant.data.rule.object.validation.number;

import com.calnelor.tenant.data.common.Separator;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.convert.ConvertUtils;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

/**
 * 小数位数校验：DECIMAL 为 "2" 表示必须两位，"2,6" 表示必须 2~6 位
 */
@Component
public class NumberDecimalValidator extends AbstractObjectValidator implements Validator {

    /**
     * Placeholders: {0} is the value and {1} is the required count.
     */
    protected static final String DEFAULT_MESSAGE = "{0}的小数位数必须为{1}位";

    /**
     * Placeholders: {0} is the value, {1} is the minimum and {2} is the maximum.
     */
    protected static final String RANGE_MESSAGE = "{0}的小数位数必须在{1}和{2}位之间";

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        Object objectValue = args.getValue();
        // A null value records no error on the context.
        if (objectValue == null) {
            return R.invalid();
        }
        // Assert.hasText throws IllegalArgumentException when DECIMAL is missing or blank. A bound
        // that is not an integer throws NumberFormatException.
        String decimal = (String) args.get("DECIMAL");
        Assert.hasText(decimal, "小数位数不能为空");
        String[] bounds = StringUtils.split(decimal, Separator.COMMA);
        int min = Integer.parseInt(bounds[0].trim());
        // "2" gives min = max = 2. "2,6" gives min 2 and max 6.
        int max = bounds.length > 1 ? Integer.parseInt(bounds[1].trim()) : min;

        BigDecimal value;
        try {
            value = ConvertUtils.convert(objectValue);
        } catch (IllegalArgumentException e) {
            context.rejectValue(fieldPath, objectValue, new Object[]{objectValue}, AbstractNumberRangeValidator.TYPE_MESSAGE);
            return R.valid(false);
        }
        // The scale counts the written decimal places: "1.50" has 2, 3 has 0.
        int scale = Math.max(value.scale(), 0);
        boolean result = scale >= min && scale <= max;
        if (!result) {
            // With "2,6" and 1.5, the scale is 1, which is below 2, so RANGE_MESSAGE is used. When
            // min == max, the unused max is still passed.
            context.rejectValue(fieldPath, objectValue, new Object[]{objectValue, min, max},
                    min == max ? DEFAULT_MESSAGE : RANGE_MESSAGE);
        }
        return R.valid(result);
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.NUMBER_DECIMAL;
    }
}
