/*
 * Contract for a refusal descriptor exposing a code and its cause.
 */
package com.calnelor.tenant.data.rule.core.rule;

public interface Refused {

    /**
     * 描述拒绝code
     *
     * @return
     */
    String code();

    /**
     * 描述拒绝原因
     *
     * @return
     */
    String cause();
}
