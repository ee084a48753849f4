/*
 * Fixed message strings for object validation outcomes, shared as constants.
 */
package com.calnelor.tenant.data.rule.object.constant;

public class ValidationMessage {

    public static final String MSG_PASS = "校验通过";
    public static final String UNAUTHORIZED = "Object Entity Unauthorized access.";
    public static final String UNSUPPORTED_VALIDATION = "Unsupported Object Validation.";
    /**
     * The four templates from here down each hold one %s placeholder, so each needs exactly one
     * argument when formatted.
     */
    public static final String RULE_NOT_FOUND = "未查找到资源码为:%s的数据校验规则";
    public static final String CONDITION_NOT_FOUND = "未查找到资源码为:%s的数据校验Condition";
    public static final String FIELD_RULE_NOT_FOUND = "未查找到资源码为:%s的数据校验的Field规则";
    public static final String VALIDATOR_RULE_TYPE_NOT_FOUND = "未查找到校验器:%s,返回为空";
}
