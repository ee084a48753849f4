package com.calnelor.tenant.data.auth.exception;

import com.calnelor.tenant.data.exception.DataCoreException;
import com.calnelor.tenant.data.exception.ErrorCode;
import com.calnelor.tenant.data.exception.Params;

/**
 * Failure of the client-side rule lookup (no user, no roles, the service unreachable or its reply
 * unreadable).
 */
public class ClientRuleException extends DataCoreException {

    public ClientRuleException(ErrorCode errorCode) {
        super(errorCode);
    }

    public ClientRuleException(ErrorCode errorCode, Throwable cause) {
        super(errorCode, cause);
    }

    public ClientRuleException(ErrorCode errorCode, Params params) {
        super(errorCode, params);
    }
}
