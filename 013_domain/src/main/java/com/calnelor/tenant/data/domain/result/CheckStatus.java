package com.calnelor.tenant.data.domain.result;

/**
 * 检查结果状态; the value goes on the wire as the gRPC status.
 */
public enum CheckStatus {
    /**
     * 通过
     */
    PASS(0, "Passed."),
    /**
     * 通过, SQL被改写
     */
    UPDATE(1, "Passed with a changed SQL."),
    /**
     * 拒绝
     */
    DENIAL(2, "Denied."),
    /**
     * 不支持
     */
    NOT_SUPPORT(3, "Not supported."),
    /**
     * 异常
     */
    ERROR(4, "Error.");

    private final int value;

    private final String message;

    CheckStatus(int value, String message) {
        this.value = value;
        this.message = message;
    }

    public int getValue() {
        return value;
    }

    /**
     * Default message of a CheckResult built without one.
     */
    public String getMessage() {
        return message;
    }
}
