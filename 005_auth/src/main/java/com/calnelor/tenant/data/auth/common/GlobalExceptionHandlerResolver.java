/*
 * Turns exceptions thrown by REST controllers into R failure bodies with HTTP status codes. Spring
 * picks the handler whose exception type is closest in the hierarchy: other exceptions give 500,
 * runtime exceptions 400. Validation failures from request bodies and bound parameters also give
 * 400 and go through globalError, which uses processGlobalError to build a WebGlobalError from the
 * binding result. That object holds a summary message taken from the first object-level error or a
 * default text, plus field errors grouped by object and field.
 */
package com.calnelor.tenant.data.auth.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindException;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GlobalExceptionHandlerResolver {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandlerResolver.class);

    @ExceptionHandler(Exception.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public R handleGlobalException(Exception e) {
        // The full stack trace is logged, while the client sees only the localized message.
        log.error("全局异常信息 ex={}", e.getMessage(), e);
        return R.failed(e.getLocalizedMessage());
    }

    /**
     * Chosen over the Exception handler for any RuntimeException because it is the closer match,
     * so the reply is 400 instead of 500.
     */
    @ExceptionHandler(RuntimeException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R handleBizException(RuntimeException e) {
        log.error("业务异常信息 ex={}", e.getMessage(), e);
        return R.failed(e.getLocalizedMessage());
    }


    /**
     * 处理参数验证错误
     *
     * @return the message
     */
    @ExceptionHandler(MethodArgumentNotValidException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R<WebGlobalError> handleBodyValidException(MethodArgumentNotValidException e) {
        // A null exception yields a plain "unknown" failure with no field details.
        if (e == null) {
            log.warn("message: {}, httpStatus: {}", "unknown", HttpStatus.INTERNAL_SERVER_ERROR.value());
            return R.failed("unknown");
        }
        return globalError(e.getBindingResult(), e);
    }

    /**
     * 处理参数验证错误-全局错误
     */
    protected WebGlobalError processGlobalError(BindingResult bindingResult) {
        String message = getGlobalErrorMessage(bindingResult);
        // Copies the field errors into a new list so sorting leaves the binding result's own list
        // untouched; the list size also sizes the error map.
        List<FieldError> errors = new ArrayList<>(bindingResult.getFieldErrors());
        WebGlobalError globalError = new WebGlobalError(message, errors.size());
        // Sorting by default message, then by field name, gives a stable order regardless of how
        // the validator reported them.
        Collections.sort(errors,
            Comparator.comparing(FieldError::getDefaultMessage)
                .thenComparing(FieldError::getField));

        // Errors on the same object and field merge into one WebFieldError whose messages keep
        // this sorted order.
        for (FieldError error : errors) {
            globalError.setWebFieldError(error.getObjectName(),
                error.getField(), error.getDefaultMessage());
        }
        return globalError;
    }

    /**
     * 处理参数验证错误-默认消息
     */
    protected String getGlobalErrorMessage(BindingResult bindingResult) {
        // Only the first object-level error counts; when it is missing or its message is blank,
        // the fixed default text is used.
        ObjectError objectError = bindingResult.getGlobalError();
        if (null == objectError) {
            return "参数校验格式错误";
        }
        return StringUtils.defaultIfBlank(objectError.getDefaultMessage(), "参数校验格式错误");
    }

    /**
     * 处理参数验证错误
     */
    @Deprecated
    protected String processFieldError(BindingResult bindingResult) {
        // Joins each field name directly followed by its message, comma-separated, in the same
        // sort order; e.g. age "too small" and name "required" give "namerequired,agetoo small".
        List<FieldError> errors = new ArrayList<>(bindingResult.getFieldErrors());
        Collections.sort(errors,
            Comparator.comparing(FieldError::getDefaultMessage)
                .thenComparing(FieldError::getField));
        StringBuilder messageBuilder = new StringBuilder();
        for (Iterator<FieldError> iterator = errors.iterator(); iterator.hasNext(); ) {
            FieldError error = iterator.next();
            messageBuilder.append(error.getField()).append(error.getDefaultMessage());
            if (iterator.hasNext()) {
                messageBuilder.append(",");
            }
        }
        // With no field errors the builder stays empty and the default text is returned.
        String message = messageBuilder.length() == 0 ? "参数校验格式错误" : messageBuilder.toString();
        return message;
    }

    /**
     * 全局错误-响应
     */
    protected R<WebGlobalError> globalError(BindingResult bindingResult, Exception e) {
        WebGlobalError globalError = processGlobalError(bindingResult);
        log.warn("globalError:{}", globalError.toString(), e);
        // The WebGlobalError becomes the response data and its summary message the response
        // message.
        return R.failed(globalError, globalError.getMessage());
    }

    /**
     * Handles binding failures on form or query parameters and builds the same WebGlobalError
     * reply as body validation.
     */
    @ExceptionHandler(BindException.class)
    @ResponseStatus(HttpStatus.BAD_REQUEST)
    public R bindExceptionHandler(BindException e) {
        if (e == null) {
            log.warn("message: {}, httpStatus: {}", "unknown", HttpStatus.INTERNAL_SERVER_ERROR.value());
            return R.failed("unknown");
        }
        return globalError(e.getBindingResult(), e);
    }


}
