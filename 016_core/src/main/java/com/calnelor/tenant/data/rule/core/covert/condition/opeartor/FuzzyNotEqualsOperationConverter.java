/*
 * Ignores its argument and always returns NOT_LIKE. The factory registers separate instances for
 * NOT_AFTER and NOT_BEFORE.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class FuzzyNotEqualsOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation source) {
    return ConditionOperator.NOT_LIKE;
  }
}
