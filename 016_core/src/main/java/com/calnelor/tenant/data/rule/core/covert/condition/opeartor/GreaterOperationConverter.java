/*
 * Ignores its argument and always returns GREATER_THAN, even for null. The factory registers it
 * only for GREATER.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class GreaterOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation value) {
    return ConditionOperator.GREATER_THAN;
  }
}
