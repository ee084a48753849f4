/*
 * Supplies the code and message pair consumed by exception constructors.
 */
package com.calnelor.tenant.data.exception;

/**
 * @description: 异常码
 */
public interface ErrorCode {

    String code();

    String message();
}
