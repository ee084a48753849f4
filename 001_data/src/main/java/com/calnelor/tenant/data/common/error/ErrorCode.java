package com.calnelor.tenant.data.common.error;

/**
 * @description: 异常码
 */
public interface ErrorCode {
    /**
     * String constants, unlike exception.ErrorCode, which exposes code() and message().
     */
    String UNKNOWN_ERROR = "unknown";

    /** ---------------------校验参数异常 begin----------------------------*/
    String INVALID_PARAMS = "参数校验格式错误";
    /** ---------------------校验参数异常 end----------------------------*/


}
