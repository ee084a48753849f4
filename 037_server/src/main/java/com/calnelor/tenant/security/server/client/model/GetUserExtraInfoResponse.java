package com.calnelor.tenant.security.server.client.model;

/**
 * Answer of the current-user call: the extra info of the dimensions asked for.
 */
public class GetUserExtraInfoResponse {

    private String code;
    private String message;
    private ExtraInfoModel result;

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

    public ExtraInfoModel getResult() {
        return result;
    }

    public void setResult(ExtraInfoModel result) {
        this.result = result;
    }
}
