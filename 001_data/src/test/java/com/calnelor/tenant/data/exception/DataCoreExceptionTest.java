/*
 * Checks how the two exception types build their messages. With Params, the code is put in front
 * as "code: " and ${...} placeholders are filled from the params. Without Params the raw template
 * is kept. toString puts the class name in front of the message.
 */
package com.calnelor.tenant.data.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DataCoreExceptionTest {

    @Test
    void messageJoinsCodeAndFillsPlaceholdersOnlyWithParams() {
        Params params = Params.builder().param("f", "x").build();
        assertEquals("E1: bad x", new DataCoreException("E1", "bad ${f}", params).getMessage());
        assertEquals("bad ${f}", new DataCoreException("E1", "bad ${f}").getMessage());

        ErrorCode code = new ErrorCode() {
            public String code() {
                return "E2";
            }

            public String message() {
                return "user ${name} missing ${other}";
            }
        };
        DataProxyException proxy = new DataProxyException(code, Params.builder().param("name", "u7").build());
        // Only name is bound, so ${other} stays literal in the message.
        assertEquals("E2: user u7 missing ${other}", proxy.getMessage());
        assertEquals(DataProxyException.class.getName() + ": E2: user u7 missing ${other}", proxy.toString());
    }
}
