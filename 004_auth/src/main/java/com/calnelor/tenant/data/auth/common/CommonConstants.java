/*
 * Holds integer markers for success (1) and failure (-1) outcomes.
 */
package com.calnelor.tenant.data.auth.common;

public interface CommonConstants {
    /**
     * 成功标记
     */
    Integer SUCCESS = 1;
    /**
     * 失败标记
     */
    Integer FAIL = -1;

}
