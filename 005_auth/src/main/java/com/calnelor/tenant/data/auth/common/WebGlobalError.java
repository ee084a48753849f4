/*
 * Gathers a summary message and per-field errors for one validation failure, keyed by
 * "objectName:fieldName" so that repeated errors on the same field share one WebFieldError.
 */
package com.calnelor.tenant.data.auth.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Global属性错误信息
 */
public class WebGlobalError implements Serializable{

    /**
     * 默认消息
     */
    private String message;
    /**
     * web属性错误
     */
    private Map<String, WebFieldError> fieldErrors;

    /**
     * size is only the initial map capacity; the map starts empty.
     */
    public WebGlobalError(String message, int size) {
        this.message = message;
        this.fieldErrors = new HashMap<>(size);
    }

    /**
     * Creates the entry on first use with room for one message, then appends; e.g. two errors on
     * user.name give key "user:name" holding two messages. The entry is returned for further
     * chaining.
     */
    public WebFieldError setWebFieldError(final String objectName, final String fieldName, final String message) {
        WebFieldError webFieldError = fieldErrors.computeIfAbsent(objectName + ":" + fieldName,
            key -> new WebFieldError(objectName, fieldName, 1));
        webFieldError.setMessage(message);
        return webFieldError;
    }


    public String getMessage() {
        return this.message;
    }

    /**
     * Returns the live map rather than a copy, so callers can change it.
     */
    public Map<String, WebFieldError> getFieldErrors() {
        return this.fieldErrors;
    }

    @Override
    public String toString() {
        return "WebGlobalError(message=" + this.getMessage() + ", fieldErrors=" + this.getFieldErrors() + ")";
    }
}
