package com.calnelor.tenant.data.rule.object.validation.range;

import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.type.RangeType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dispatches a RangeType to one of the comparison methods below, which implementations supply for
 * their value type T.
 */
public interface RangeValidator <T> extends Validator {

    Logger log = LoggerFactory.getLogger(RangeValidator.class);

    /**
     * 区间排查
     *
     * @param value       当前值
     * @param maxValue    最大值
     * @param minValue    最小值
     * @param targetValue 目标值
     * @param rangeType   校验规则
     * @return 相对应
     */
    default Boolean rangeType(T value, T maxValue, T minValue, T targetValue, RangeType rangeType) {
        // Starts false, so an unmatched rangeType gives false after the warning instead of a null
        // result.
        Boolean result = Boolean.FALSE;
        // A null rangeType throws NullPointerException here, before any comparison runs.
        switch (rangeType) {
            // Both range cases read maxValue and minValue and ignore targetValue. The single-bound
            // cases read only targetValue.
            case GTE_LTE:
                result = rangeEqual(value, maxValue, minValue);
                break;
            case GT_LT:
                result = range(value, maxValue, minValue);
                break;
            case GTE:
                result = gte(value, targetValue);
                break;
            case GT:
                result = gt(value, targetValue);
                break;
            case LTE:
                result = lte(value, targetValue);
                break;
            case LT:
                result = lt(value, targetValue);
                break;
            case EQ:
                result = eq(value, targetValue);
                break;
            case NEQ:
                result = neq(value, targetValue);
                break;
            default:
                log.warn("没有找到合适的RangeType");
                break;
        }
        return result;
    }

    /**
     * 范围等于
     *
     * @param value    值
     * @param maxValue 最大值
     * @param minValue 最小值
     * @return 是否相等
     */
    Boolean rangeEqual(T value, T maxValue, T minValue);

    /**
     * 范围不等于
     *
     * @param value    值
     * @param maxValue 最大值
     * @param minValue 最小值
     * @return 是否相等
     */
    Boolean range(T value, T maxValue, T minValue);

    /**
     * 大于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否大于
     */
    Boolean gt(T value, T targetValue);

    /**
     * 小于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否小于
     */
    Boolean lt(T value, T targetValue);

    /**
     * 大于等于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否大于等于
     */
    Boolean gte(T value, T targetValue);

    /**
     * 小于等于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否小于等于
     */
    Boolean lte(T value, T targetValue);

    /**
     * 等于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否等于
     */
    Boolean eq(T value, T targetValue);

    /**
     * 不等于
     *
     * @param value       值
     * @param targetValue 目标值
     * @return 是否不等于
     */
    Boolean neq(T value, T targetValue);
}
