/*
 * Contract for rule types: a string symbol plus an untyped type value.
 */
package com.calnelor.tenant.data.domain.rule;

public interface RuleType {

    String getSymbol();

    Object getType();

}
