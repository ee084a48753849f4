/*
 * Holds the validation messages gathered for one field of one object. WebGlobalError creates it
 * with the object and field names and appends each message through setMessage. Both setMessage and
 * setMessages add to the list rather than replace it, and both return this for chaining.
 */
package com.calnelor.tenant.data.auth.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Web字段错误信息
 */
public class WebFieldError implements Serializable{

    /**
     * 消息默认长度
     */
    private static final int MESSAGE_DEFAULT_SIZE = 3;

    /**
     * web对象名称
     */
    private String objectName;
    /**
     * web对象字段名称
     */
    private String fieldName;
    /**
     * 消息
     */
    private List<String> messages;

    /**
     * size only sets the initial list capacity; the list starts empty.
     */
    public WebFieldError(String objectName, String fieldName, int size) {
        this.objectName = objectName;
        this.fieldName = fieldName;
        this.messages = new ArrayList<>(size);
    }

    public WebFieldError setMessage(String message) {
        this.messages.add(message);
        return this;
    }

    /**
     * Appends all given messages after any existing ones; a null list throws NullPointerException
     * from addAll.
     */
    public WebFieldError setMessages(List<String> messages) {
        this.messages.addAll(messages);
        return this;
    }

    public void setObjectName(final String objectName) {
        this.objectName = objectName;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public String getObjectName() {
        return this.objectName;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    /**
     * Returns the live list, so changes made by the caller show in this object and in its
     * toString.
     */
    public List<String> getMessages() {
        return this.messages;
    }

    @Override
    public String toString() {
        return "WebFieldError(objectName=" + this.getObjectName() + ", fieldName=" + this.getFieldName() + ", messages=" + this.getMessages() + ")";
    }
}
