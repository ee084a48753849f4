/*
 * Rule-checking contract with no inherited CRUD. Each method judges an Authorization and returns a
 * CheckResult.
 */
package com.calnelor.tenant.data.auth.service;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.result.CheckResult;

public interface RuleCheckService {

    CheckResult check(String resourceCode, Authorization authorization);

    /**
     * Narrows the check to a named object and a given rule string.
     */
    CheckResult checkObjectRule(String objectName,String resourceCode, String rule, Authorization authorization);
}
