/*
 * Ignores its argument and always returns IN, even for null. The factory registers it only for
 * LIST.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class ListOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation value) {
    return ConditionOperator.IN;
  }
}
