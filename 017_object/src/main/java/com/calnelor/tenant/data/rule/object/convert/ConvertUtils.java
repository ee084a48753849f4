/*
 * Converts a numeric value held as a boxed number, BigInteger, String or Character into a
 * BigDecimal. Null returns null, and any other type or non-numeric text throws
 * IllegalArgumentException. Each branch narrows the Object with convertValue, an unchecked generic
 * cast, before handing it to the matching BigDecimal factory.
 */
package com.calnelor.tenant.data.rule.object.convert;

import java.math.BigDecimal;
import java.math.BigInteger;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class ConvertUtils {


    /**
     * Unchecked cast whose target type is inferred from the assignment, so a mismatched type fails
     * with ClassCastException at the caller's assignment rather than here.
     */
    public static <T> T convertValue(Object value) {
        return (T) value;
    }

    public static BigDecimal convert(Object sourceValue) {
        if (null == sourceValue) {
            return null;
        }

        if (sourceValue instanceof BigDecimal) {
            return (BigDecimal) sourceValue;
        }

        if (sourceValue instanceof BigDecimal) {
            return (BigDecimal) sourceValue;
        }

        // BigDecimal.valueOf(double) goes through Double.toString, so 0.1 becomes 0.1 rather than
        // the long binary expansion that new BigDecimal(double) would give.
        if (sourceValue instanceof Double) {
            Double targetValue = convertValue(sourceValue);
            return BigDecimal.valueOf(targetValue);
        }

        // Long, Integer and Short all widen to valueOf(long) and give scale 0, so 42 becomes 42
        // with no fraction digits.
        if (sourceValue instanceof Long) {
            Long targetValue = convertValue(sourceValue);
            return BigDecimal.valueOf(targetValue);
        }

        if (sourceValue instanceof Integer) {
            Integer targetValue = convertValue(sourceValue);
            return BigDecimal.valueOf(targetValue);
        }

        if (sourceValue instanceof Short) {
            Short targetValue = convertValue(sourceValue);
            return BigDecimal.valueOf(targetValue);
        }

        // Float is turned into text first so that its short Float.toString form is kept; for
        // example 0.1f becomes 0.1 instead of 0.100000001490116….
        if (sourceValue instanceof Float) {
            Float targetValue = convertValue(sourceValue);
            return new BigDecimal(String.valueOf(targetValue));
        }

        if (sourceValue instanceof String) {
            String sourceValueStr = String.valueOf(sourceValue);
            // Plain decimal text such as "123", "-1" or "1.5" converts; "" and other text fall
            // through to the exception.
            if (StringUtils.isNotBlank(sourceValueStr) && NumberUtils.isParsable(sourceValueStr)) {
                return new BigDecimal(sourceValueStr);
            }
        }

        // Only a single digit character converts, so '7' becomes 7, while ' ', '-' and 'a' fall
        // through to the exception.
        if (sourceValue instanceof Character) {
            String sourceValueStr = String.valueOf(sourceValue);
            if (StringUtils.isNotBlank(sourceValueStr) && StringUtils.isNumeric(sourceValueStr)) {
                return new BigDecimal(sourceValueStr);
            }
        }

        if (sourceValue instanceof BigInteger) {
            BigInteger targetValue = (BigInteger) sourceValue;
            return new BigDecimal(targetValue);
        }

        // Also reached by String or Character values that are not numeric, and the message then
        // names String or Character as the unsupported type.
        throw new IllegalArgumentException("不支持该数据类型:" + sourceValue.getClass().getSimpleName() + "校验");
    }

}
