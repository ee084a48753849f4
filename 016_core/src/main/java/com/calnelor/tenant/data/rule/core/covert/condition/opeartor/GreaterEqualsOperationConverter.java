/*
 * Ignores its argument and always returns GREATER_THAN_EQUALS. The factory registers it only for
 * the GREATER_EQUAL operation.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class GreaterEqualsOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation source) {
    return ConditionOperator.GREATER_THAN_EQUALS;
  }
}
