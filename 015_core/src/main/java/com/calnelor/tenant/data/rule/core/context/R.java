package com.calnelor.tenant.data.rule.core.context;

import java.io.Serializable;

public class R implements Serializable {

    private static final long serialVersionUID = 895476474975938816L;

    /**
     * 决策
     */
    private Boolean status;

    /**
     * 是否校验通过
     */
    private Boolean valid;

    /**
     * 说明
     */
    private String message;

    private R(Boolean status, Boolean valid) {
        this(valid);
        this.status = status;
    }

    private R(Boolean status, Boolean valid, String message) {
        this(status, valid);
        this.message = message;
    }

    private R(Boolean valid) {
        this.valid = valid;
    }

    private R(Boolean valid, String message) {
        this(valid);
        this.message = message;
    }

    /**
     * 校验不通过
     *
     * @return
     */
    public static R invalid() {
        return new R(Boolean.FALSE);
    }

    /**
     * 校验不通过
     *
     * @param message
     * @return
     */
    public static R invalid(String message) {
        return new R(Boolean.FALSE, message);
    }

    /**
     * 校验通过，决策为true
     *
     * @return
     */
    public static R valid() {
        return R.valid(Boolean.TRUE);
    }

    /**
     * 校验通过，指定决策
     *
     * @return
     */
    public static R valid(Boolean status) {
        return new R(status, Boolean.TRUE);
    }

    /**
     * 校验通过，指定决策和说明
     *
     * @param status
     * @param message
     * @return
     */
    public static R valid(Boolean status, String message) {
        return new R(status, Boolean.TRUE, message);
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getValid() {
        return valid;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "R(status=" + this.getStatus() + ", valid=" + this.getValid() + ", message=" + this.getMessage() + ")";
    }

}
