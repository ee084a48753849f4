/*
 * Collects one entity's rejections as ready strings. reject stores the formatted message alone;
 * rejectValue prefixes it with field=value, so a missing value reads "$.order.customer=null: ...".
 * Error codes are accepted but not stored.
 */
package com.calnelor.tenant.data.domain.result;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import lombok.ToString;

/**
 * 对象校验错误: the rejections of one entity. Messages are MessageFormat templates ("{0}不能等于空")
 * filled with the error args.
 */
@ToString
public class BindingResult implements Serializable {

    private static final long serialVersionUID = 6094513405372911570L;

    private final String objectName;

    private final List<String> errors = new ArrayList<>();

    public BindingResult(String objectName) {
        this.objectName = objectName;
    }

    public void reject(String errorCode, Object[] errorArgs, String defaultMessage) {
        errors.add(format(defaultMessage, errorArgs));
    }

    public void rejectValue(String field, Object rejectedValue, String errorCode, Object[] errorArgs,
                            String defaultMessage) {
        errors.add(field + "=" + rejectedValue + ": " + format(defaultMessage, errorArgs));
    }

    /**
     * Without args the message is returned unformatted, braces included. With args, "{0} > {1}"
     * and [0.25, 0.5] give "0.25 > 0.5"; numbers get locale grouping, so 1000 prints as "1,000".
     */
    private static String format(String message, Object[] args) {
        if (message == null || args == null || args.length == 0) {
            return message;
        }
        return MessageFormat.format(message, args);
    }
}
