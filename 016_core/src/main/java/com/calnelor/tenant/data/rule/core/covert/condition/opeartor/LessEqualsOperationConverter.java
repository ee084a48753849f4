/*
 * Ignores its argument and always returns MINOR_THAN_EQUALS. The factory registers it only for the
 * LESS_EQUAL operation.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class LessEqualsOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation value) {
    return ConditionOperator.MINOR_THAN_EQUALS;
  }
}
