/*
 * Compares a numeric field value with numeric bounds. call converts the value and the MAX_VALUE,
 * MIN_VALUE and TARGET_VALUE arguments to BigDecimal through ConvertUtils and passes them with
 * RANGE_TYPE to the inherited rangeType. The comparison methods below answer rangeType through the
 * RangeValidator interface. A failed value gets the message that message picks for the range type.
 */
package com.calnelor.tenant.data.rule.object.validation.number;

import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.convert.ConvertUtils;
import com.calnelor.tenant.data.rule.object.type.RangeType;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;
import com.calnelor.tenant.data.rule.object.validation.range.RangeValidator;

import java.math.BigDecimal;

/**
 * 数值范围校验：值与 MAX_VALUE / MIN_VALUE / TARGET_VALUE 都转为 BigDecimal 后按 RANGE_TYPE 比较。
 * 子类只给出规则类型。
 */
public abstract class AbstractNumberRangeValidator extends AbstractObjectValidator implements RangeValidator<BigDecimal>, Validator {

    /**
     * Used only when the value itself cannot be converted.
     */
    protected static final String TYPE_MESSAGE = "只能校验数字类型，字段值为:{0}";

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        Object objectValue = args.getValue();
        // Like the date range rule, a missing value is left to REQUIRED and not counted.
        if (objectValue == null) {
            return R.invalid();
        }
        BigDecimal value;
        try {
            value = ConvertUtils.convert(objectValue);
        } catch (IllegalArgumentException e) {
            // A value that cannot be converted is rejected and returned as valid(false), so it
            // counts as a failure, unlike a null value.
            context.rejectValue(fieldPath, objectValue, new Object[]{objectValue}, TYPE_MESSAGE);
            return R.valid(false);
        }
        RangeType rangeType = (RangeType) args.get("RANGE_TYPE");
        // The bounds are converted outside the try, so an exception from converting a bound
        // propagates instead of being reported as a rejection.
        BigDecimal maxValue = ConvertUtils.convert(args.get("MAX_VALUE"));
        BigDecimal minValue = ConvertUtils.convert(args.get("MIN_VALUE"));
        BigDecimal targetValue = ConvertUtils.convert(args.get("TARGET_VALUE"));
        // rangeType receives the bounds in the order value, max, min, target.
        boolean result = rangeType(value, maxValue, minValue, targetValue, rangeType);
        if (!result) {
            // The raw argument values, not the converted ones, go into the message, so they appear
            // as given.
            Object[] errorArgs = {objectValue, args.get("MIN_VALUE"), args.get("MAX_VALUE"), args.get("TARGET_VALUE")};
            context.rejectValue(fieldPath, objectValue, errorArgs, message(rangeType));
        }
        return R.valid(result);
    }

    /**
     * {0} is the value, {1} the minimum, {2} the maximum and {3} the target.
     */
    protected String message(RangeType rangeType) {
        // For example, GTE_LTE with value 12, min 1 and max 10 yields "12必须包含在1和10之间".
        switch (rangeType) {
            case GTE_LTE:
                return "{0}必须包含在{1}和{2}之间";
            case GT_LT:
                return "{0}必须在{1}和{2}之间";
            default:
                // Single-bound types combine their own description with the target in {3}.
                return "{0}必须" + rangeType.getDesc() + "{3}";
        }
    }

    @Override
    public Boolean rangeEqual(BigDecimal value, BigDecimal maxValue, BigDecimal minValue) {
        // Both ends are inclusive: value 10 with min 1 and max 10 passes here but fails range,
        // because lt(10, 10) is false.
        return gte(value, minValue) && lte(value, maxValue);
    }

    @Override
    public Boolean range(BigDecimal value, BigDecimal maxValue, BigDecimal minValue) {
        return gt(value, minValue) && lt(value, maxValue);
    }

    @Override
    public Boolean gt(BigDecimal value, BigDecimal targetValue) {
        // A null bound makes every comparison false, so a range with a missing MIN_VALUE or
        // MAX_VALUE always fails.
        return targetValue != null && value.compareTo(targetValue) > 0;
    }

    @Override
    public Boolean lt(BigDecimal value, BigDecimal targetValue) {
        return targetValue != null && value.compareTo(targetValue) < 0;
    }

    @Override
    public Boolean gte(BigDecimal value, BigDecimal targetValue) {
        return targetValue != null && value.compareTo(targetValue) >= 0;
    }

    @Override
    public Boolean lte(BigDecimal value, BigDecimal targetValue) {
        return targetValue != null && value.compareTo(targetValue) <= 0;
    }

    @Override
    public Boolean eq(BigDecimal value, BigDecimal targetValue) {
        return targetValue != null && value.compareTo(targetValue) == 0;
    }

    @Override
    public Boolean neq(BigDecimal value, BigDecimal targetValue) {
        return targetValue != null && value.compareTo(targetValue) != 0;
    }
}
