/*
 * Ignores its argument and always returns MINOR_THAN, even for null. The factory registers it only
 * for LESS.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class LessOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation value) {
    return ConditionOperator.MINOR_THAN;
  }
}
