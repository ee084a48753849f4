// Stand-in for the tenant core library's exception for a 4xx reply to a Feign call (outside code that
// no registry serves). Unchecked, since it is thrown from a Feign ErrorDecoder.
package com.calnelor.tenant.core.exception;

public class TenantFeignException extends RuntimeException {

    private final String code;
    private final int status;

    public TenantFeignException(String code, String message, int status) {
        super(message);
        this.code = code;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
