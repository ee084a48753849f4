/*
 * Holds the integer comparisons that length rules use. Each one first checks with Spring's Assert
 * that every operand is non-null, which throws IllegalArgumentException on null. It then compares
 * the length with one target or with a min/max pair.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import org.springframework.util.Assert;

public abstract class AbstractLengthValidator extends AbstractObjectValidator implements Validator {

    /**
     * Inclusive range: length 5 with min 3 and max 5 gives true. checkArgs takes min before max,
     * while this method takes max before min.
     */
    public Boolean rangeLengthEqual(Integer length, Integer maxLength, Integer minLength) {
        checkArgs(length, minLength, maxLength);
        return length <= maxLength && length >= minLength;
    }

    /**
     * Exclusive range: length 5 with min 3 and max 5 gives false, and length 4 gives true.
     */
    public Boolean rangeLength(Integer length, Integer maxLength, Integer minLength) {
        checkArgs(length, minLength, maxLength);
        return length < maxLength && length > minLength;
    }

    public Boolean gte(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return length >= targetValue;
    }

    public Boolean gt(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return length > targetValue;
    }

    public Boolean lte(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return length <= targetValue;
    }

    public Boolean lt(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return length < targetValue;
    }

    /**
     * Compares with Integer.equals rather than ==, so lengths outside the small Integer cache
     * still match by value.
     */
    public Boolean eq(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return length.equals(targetValue);
    }

    public Boolean neq(Integer length, Integer targetValue) {
        checkArgs(length, targetValue);
        return !eq(length, targetValue);
    }

    protected void checkArgs(Integer length, Integer targetValue) {
        Assert.notNull(length, "值的长度不能为空");
        Assert.notNull(targetValue, "用于比较的字符长度不能为空");
    }

    protected void checkArgs(Integer length, Integer minLength, Integer maxLength) {
        Assert.notNull(length, "值的长度不能为空");
        Assert.notNull(minLength, "用于比较字符最小长度不能为空");
        Assert.notNull(maxLength, "用于比较字符最大长度不能为空");
    }

}
