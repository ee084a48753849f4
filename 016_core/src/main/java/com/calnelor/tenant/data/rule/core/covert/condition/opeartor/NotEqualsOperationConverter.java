/*
 * Ignores its argument and always returns NOT_EQUALS, even for null. The factory registers it only
 * for NOT_EQUAL.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class NotEqualsOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation value) {
    return ConditionOperator.NOT_EQUALS;
  }
}
