package com.calnelor.tenant.security.server.client.model;

/**
 * Answer of the user center's check-resource call: result is true when the user holds every code
 * asked for.
 */
public class CheckExistsResourceResponse {

    private String code;
    private String message;
    private Boolean result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
