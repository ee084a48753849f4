/*
 * Checks the character length of a field value against bounds from the arguments, and records a
 * rejection on the context when the check fails. The entry call rejects null or empty input
 * outright. It then reads RANGE_TYPE and the MAX_LENGTH, MIN_LENGTH and TARGET_VALUE bounds as
 * BigDecimal, truncates them to Integer and dispatches to the parent's comparison for that range
 * type. On failure, the message step picks the text for that range type from the nested enum and
 * fills its placeholders.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.convert.ConvertUtils;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 字符串长度校验
 */
@Component
public class StringLengthValidator extends AbstractLengthValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(StringLengthValidator.class);

    private static final String MESSAGE_EMPTY_ERROR = "{0}字符不能为空";

    /**
     * 区间检查的枚举
     */
    public enum RangeTypeMessage {

        /**
         * Each constant pairs a range type with a message pattern. Its {0} is filled with the
         * value, and {1} and {2} with min and max, or {1} alone with the target.
         */
        GTE_LTE_MESSAGE(RangeType.GTE_LTE, "{0}的字符长度必须包含在{1}和{2}之间"),

        GT_LT_MESSAGE(RangeType.GT_LT, "{0}的字符长度必须在{1}和{2}之间"),

        GTE_MESSAGE(RangeType.GTE, "{0}的字符长度必须大于等于{1}"),

        GT_MESSAGE(RangeType.GT, "{0}的字符长度必须大于{1}"),

        LT_MESSAGE(RangeType.LT, "{0}的字符长度必须小于{1}"),

        LTE_MESSAGE(RangeType.LTE, "{0}的字符长度必须小于等于{1}"),

        NEQ_MESSAGE(RangeType.NEQ, "{0}的字符长度必须不等于{1}"),

        EQ_MESSAGE(RangeType.EQ, "{0}的字符长度必须等于{1}"),

        /**
         * The key here is null, so the static map also stores this entry under null, and a lookup
         * with null finds it.
         */
        DEFAULT_MESSAGE(null, "{0}没有匹配到合适的RangeType");

        private final RangeType rangeType;

        private final String message;

        private static final Map<RangeType, RangeTypeMessage> MAP = new HashMap<>(9);

        static {
            for (RangeTypeMessage rangeTypeMessage : values()) {
                MAP.put(rangeTypeMessage.getRangeType(), rangeTypeMessage);
            }
        }

        RangeTypeMessage(RangeType rangeType, String message) {
            this.rangeType = rangeType;
            this.message = message;
        }

        public RangeType getRangeType() {
            return rangeType;
        }

        public String getMessage() {
            return message;
        }

        public static Optional<RangeTypeMessage> getRangeTypeMessage(RangeType rangeType) {
            return Optional.ofNullable(MAP.get(rangeType));
        }
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.STRING_LENGTH;
    }

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        // This is a direct cast rather than convert, so a non-String value throws
        // ClassCastException here.
        String value = (String) args.getValue();
        if (StringUtils.isEmpty(value)) {
            //拒绝
            context.rejectValue(context.getEntityCode(),fieldPath, value, new Object[]{fieldPath}, MESSAGE_EMPTY_ERROR);
            return R.invalid();
        }
        // RANGE_TYPE must be a RangeType. If it is absent, the later switch on null throws
        // NullPointerException.
        RangeType rangeType = (RangeType) args.get("RANGE_TYPE");
        Integer valueLength = StringUtils.length(value);
        // All three bounds are read whatever the range type. Only the ones the chosen type needs
        // are later checked for null.
        BigDecimal maxLength = ConvertUtils.convert(args.get("MAX_LENGTH"));
        BigDecimal minLength = ConvertUtils.convert(args.get("MIN_LENGTH"));
        BigDecimal targetLength = ConvertUtils.convert(args.get("TARGET_VALUE"));
        boolean result =
            call(rangeType, valueLength, targetLength, minLength, maxLength);
        message(result, fieldPath, value, rangeType, targetLength, minLength, maxLength, context);
        return R.valid(result);
    }

    protected void message(boolean result, String fieldPath, String value, RangeType rangeType,
        BigDecimal targetLength, BigDecimal min, BigDecimal max, ObjectContext context) {
        if (result) {
            //此处不处理
            return;
        }
        // Bounds are truncated the same way as in call, so the message shows the integers that
        // were actually compared.
        Integer targetValue = convertInteger(targetLength);
        Integer maxLength = convertInteger(max);
        Integer minLength = convertInteger(min);
        Optional<RangeTypeMessage> messageOptional = RangeTypeMessage.getRangeTypeMessage(rangeType);
        if (!messageOptional.isPresent()) {
            messageOptional = Optional.of(RangeTypeMessage.DEFAULT_MESSAGE);
        }
        RangeTypeMessage rangeTypeMessage = messageOptional.get();
        Object[] errorArgs;
        // Range types put min before max, matching the {1} and {2} order of their messages. For
        // example, GT_LT with min 3 and max 8 on "ab" reports ab, 3, 8, with the value itself as
        // {0}, not the field path.
        switch (rangeType) {
            case GTE_LTE:
            case GT_LT:
                errorArgs = new Object[]{value, minLength, maxLength};
                break;
            case GTE:
            case GT:
            case LTE:
            case LT:
            case EQ:
            case NEQ:
                errorArgs = new Object[]{value, targetValue};
                break;
            default:
                errorArgs = new Object[]{value};
        }
        // Unlike the rejection for empty input, this overload passes no entity code.
        context.rejectValue(fieldPath, value, errorArgs, rangeTypeMessage.getMessage());
    }

    /**
     * A range type with no case logs a warning and returns false. The parent checks throw
     * IllegalArgumentException when a bound the type needs is null, for example GTE without
     * TARGET_VALUE.
     */
    public boolean call(RangeType rangeType, Integer length, BigDecimal targetLength, BigDecimal min, BigDecimal max) {
        boolean result = Boolean.FALSE;
        Integer targetValue = convertInteger(targetLength);
        Integer maxLength = convertInteger(max);
        Integer minLength = convertInteger(min);
        switch (rangeType) {
            case GTE_LTE:
                result = super.rangeLengthEqual(length, maxLength, minLength);
                break;
            case GT_LT:
                result = super.rangeLength(length, maxLength, minLength);
                break;
            case GTE:
                result = super.gte(length, targetValue);
                break;
            case GT:
                result = super.gt(length, targetValue);
                break;
            case LTE:
                result = super.lte(length, targetValue);
                break;
            case LT:
                result = super.lt(length, targetValue);
                break;
            case EQ:
                result = super.eq(length, targetValue);
                break;
            case NEQ:
                result = super.neq(length, targetValue);
                break;
            default:
                log.warn("没有找到合适的RangeType");
                break;
        }
        return result;
    }

    private Integer convertInteger(BigDecimal length) {
        if (null == length) {
            return null;
        }
        // intValue drops any fraction, so a bound of 5.9 compares as 5. A value beyond the int
        // range keeps only its low-order 32 bits instead of failing.
        return length.intValue();
    }

}
