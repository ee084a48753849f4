/*
 * Contract for enums that carry a string code and a message.
 */
package com.calnelor.tenant.data.common;

public interface Symbol {
    String getCode();

    String getMessage();
}
