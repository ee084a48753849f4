package com.calnelor.tenant.data.auth.exception;

import com.calnelor.tenant.data.exception.ErrorCode;

/**
 * Error codes of the client-side rule lookup; messages may hold ${name} placeholders filled from
 * Params.
 */
public enum ClientRuleErrorCode implements ErrorCode {

    NO_LOGIN("CLIENT_RULE_001", "未登录, 无法获取当前用户"),

    ROLE_IS_EMPTY("CLIENT_RULE_002", "用户${username}(${id})未分配角色"),

    RULE_ERROR("CLIENT_RULE_003", "获取数据规则失败");

    private final String code;

    private final String message;

    ClientRuleErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String code() {
        return code;
    }

    @Override
    public String message() {
        return message;
    }
}
