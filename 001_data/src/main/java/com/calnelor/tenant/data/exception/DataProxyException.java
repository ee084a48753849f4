/*
 * Exception for the application service layer. Each constructor passes its arguments unchanged to
 * the matching DataCoreException constructor, so code, message, params and cause behave exactly as
 * in the parent, including placeholder substitution in getMessage. It adds no state or behaviour
 * of its own. Catching DataCoreException also catches this type.
 */
package com.calnelor.tenant.data.exception;

/**
 * @description: 应用服务异常基类
 */
public class DataProxyException extends DataCoreException {

    public DataProxyException(String code) {
        super(code);
    }

    public DataProxyException(String code, String message) {
        super(code, message);
    }

    public DataProxyException(ErrorCode errorCode) {
        super(errorCode);
    }

    public DataProxyException(ErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public DataProxyException(String code, String message, Params params) {
        super(code, message, params);
    }

    public DataProxyException(ErrorCode errorCode, Params params) {
        super(errorCode, params);
    }

    public DataProxyException(String code, String message, Throwable cause) {
        super(code, message, cause);
    }

    public DataProxyException(String code, String message, Throwable cause, Params params) {
        super(code, message, cause, params);
    }

    public DataProxyException(ErrorCode errorCode, Throwable cause, Params params) {
        super(errorCode, cause, params);
    }

    public DataProxyException(String code, Throwable cause) {
        super(code, cause);
    }

    /**
     * Per Throwable, writableStackTrace false skips capturing the stack trace, and
     * enableSuppression false stops suppressed exceptions from being recorded.
     */
    public DataProxyException(String code, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(code, message, cause, enableSuppression, writableStackTrace);
    }

    public DataProxyException(String code, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace, Params params) {
        super(code, message, cause, enableSuppression, writableStackTrace, params);
    }

    public DataProxyException(ErrorCode errorCode, Throwable cause, boolean enableSuppression, boolean writableStackTrace, Params params) {
        super(errorCode, cause, enableSuppression, writableStackTrace, params);
    }
}
