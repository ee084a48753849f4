/*
 * Runtime exception carrying an error code and optional Params whose entries fill ${name}
 * placeholders in the message. ErrorCode constructors unpack code() and message() into the string
 * forms.
 */
package com.calnelor.tenant.data.exception;

import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringSubstitutor;

/**
 * @description: 核心服务异常
 */
public class DataCoreException extends RuntimeException {

    private static final long serialVersionUID = -5701283223424569580L;

    protected String code;

    protected Params params;

    public DataCoreException(String code) {
        this.code = code;
    }

    public DataCoreException(String code, String message) {
        super(message);
        this.code = code;
    }

    public DataCoreException(ErrorCode errorCode) {
        this(errorCode.code(), errorCode.message());
    }

    public DataCoreException(String code, String message, Params params) {
        super(message);
        this.code = code;
        this.params = params;
    }

    public DataCoreException(ErrorCode errorCode, Params params) {
        this(errorCode.code(), errorCode.message(), params);
    }

    public DataCoreException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public DataCoreException(ErrorCode errorCode, Throwable cause) {
        this(errorCode.code(), errorCode.message(), cause);
    }

    public DataCoreException(String code, String message, Throwable cause, Params params) {
        super(message, cause);
        this.code = code;
        this.params = params;
    }

    public DataCoreException(ErrorCode errorCode, Throwable cause, Params params) {
        this(errorCode.code(), errorCode.message(), cause, params);
    }

    @Override
    public String getMessage() {
        // With params, code "E01", message "user ${id} missing" and params {id=7}, this yields
        // "E01: user 7 missing". Without params, the joined text is dropped and only the bare
        // message is returned, so the code is not included. A null message returns null.
        StringJoiner joiner = new StringJoiner(": ");
        if (StringUtils.isNotEmpty(code)) {
            joiner.add(code);
        }
        String message = super.getMessage();
        if (StringUtils.isNotEmpty(message)) {
            joiner.add(message);
        }
        if (null != message && null != this.params && this.params.isNotEmpty()) {
            StringSubstitutor stringSubstitutor = new StringSubstitutor(this.params.map());
            message = stringSubstitutor.replace(joiner.toString());
        }

        return message;
    }

    public String getCode() {
        return code;
    }

    public Params getParams() {
        return params;
    }

    @Override
    public String getLocalizedMessage() {
        return this.getMessage();
    }

    @Override
    public String toString() {
        String s = this.getClass().getName();
        // Falls back to the class name alone when getMessage returns null, for example after the
        // code-only constructor.
        String message = this.getLocalizedMessage();
        return null != message ? s + ": " + message : s;
    }

    public DataCoreException(String code, Throwable cause) {
        super(cause);
        this.code = code;
    }

    public DataCoreException(String code, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.code = code;
    }

    public DataCoreException(String code, String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace, Params params) {
        super(message, cause, enableSuppression, writableStackTrace);
        this.code = code;
        this.params = params;
    }

    public DataCoreException(ErrorCode errorCode, Throwable cause, boolean enableSuppression, boolean writableStackTrace, Params params) {
        this(errorCode.code(), errorCode.message(), cause, enableSuppression, writableStackTrace, params);
    }
}
