/*
 * Ignores its argument and always returns LIKE. The factory registers separate instances for
 * AFTER, BEFORE and CONTAINS.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

public class FuzzyOperationConverter extends AbstractOperationConverter {

  @Override
  public ConditionOperator convert(RuleConditionOperation source) {
    return ConditionOperator.LIKE;
  }
}
