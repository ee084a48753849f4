/*
 * Integer constants for validity status: 1 valid, 0 invalid.
 */
package com.calnelor.tenant.data.auth.common;

public class Status {
    /**
     * 有效
     */
    public static final int VALID = 1;
    /**
     * 无效
     */
    public static final int INVALID = 0;


}
