/*
 * Key names under which validation parameters are stored in and read from an Args map such as
 * DefaultArgs.
 */
package com.calnelor.tenant.data.rule.object.context;

public class ArgsConstant {
    /**
     * 校验JsonPath 路径参数
     */
    public static final String FIELD_PATH = "FIELD_PATH";
    /**
     * 校验参数 目标值
     */
    public static final String VALUE = "VALUE";
    /**
     * 校验参数 最大长度
     */
    public static final String MAX_LENGTH = "MAX_LENGTH";
    /**
     * 校验参数 最小长度
     */
    public static final String MIN_LENGTH = "MIN_LENGTH";
    /**
     * 校验参数 最大值
     */
    public static final String MAX_VALUE = "MAX_VALUE";
    /**
     * 校验参数 最小值
     */
    public static final String MIN_VALUE = "MIN_VALUE";
    /**
     * 校验参数 字典
     */
    public static final String DATA_DICT = "DATA_DICT";
    /**
     * 校验参数 区间类型
     */
    public static final String RANGE_TYPE = "RANGE_TYPE";
    /**
     * 校验参数 正则、通配符模型
     */
    public static final String PATTERN = "PATTERN";
    /**
     * Like every key here, this is matched by its exact string value, so two constants with the
     * same value would read and write the same entry.
     */
    public static final String CONTAINS = "CONTAINS";
    /**
     * 校验id validateItem 的值
     */
    public static final String TARGET_VALUE = "TARGET_VALUE";
    /**
     * Keys for an expression and its parameters, read back through Args.get with the same string.
     */
    public static final String EXPRESSION = "EXPRESSION";
    public static final String EXPR_PARAMS = "EXPR_PARAMS";
    public static final String NOT_NULL = "NOT_NULL";
    public static final String DECIMAL = "DECIMAL";
    public static final String IGNORE_CASE = "IGNORE_CASE";
    /**
     * MESSAGE is read by DefaultArgs.getMessage and by ObjectContext when rejecting; a non-empty
     * value replaces the default message the validator passes in.
     */
    public static final String MESSAGE = "MESSAGE";
    /**
     * 校验失败提示信息
     */
    public static final String FAIL_MESSAGE = "FAIL_MESSAGE";


}
