/*
 * Maps each supported rule condition operation to a converter that yields the SQL parser's
 * comparison operator. The table is filled once in the static initializer and only read
 * afterwards. Every caller therefore shares the same converter instances, which hold no state.
 * AFTER, BEFORE and CONTAINS all give LIKE, while NOT_AFTER and NOT_BEFORE give NOT_LIKE. An
 * operation with no entry gives null, so callers must handle a missing converter.
 */
package com.calnelor.tenant.data.rule.core.covert.condition;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.AbstractOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.EqualsOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.FuzzyNotEqualsOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.FuzzyOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.GreaterEqualsOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.GreaterOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.LessEqualsOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.LessOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.ListOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.NotEqualsOperationConverter;

import java.util.HashMap;
import java.util.Map;

/**
 * 规则操作转换工厂
 */
public class ConditionOperationConvertFactory {

  /**
   * A plain HashMap is enough because it is written only during class initialization, which the
   * JVM finishes before any thread can call getConverter.
   */
  private static final Map<RuleConditionOperation, AbstractOperationConverter> INSTANCES
      = new HashMap<>();

  static {
    INSTANCES.put(RuleConditionOperation.EQUAL, new EqualsOperationConverter());
    INSTANCES.put(RuleConditionOperation.GREATER, new GreaterOperationConverter());
    INSTANCES.put(RuleConditionOperation.GREATER_EQUAL, new GreaterEqualsOperationConverter());
    INSTANCES.put(RuleConditionOperation.LESS, new LessOperationConverter());
    INSTANCES.put(RuleConditionOperation.LESS_EQUAL, new LessEqualsOperationConverter());
    INSTANCES.put(RuleConditionOperation.LIST, new ListOperationConverter());
    INSTANCES.put(RuleConditionOperation.NOT_EQUAL, new NotEqualsOperationConverter());

    // Each put creates its own FuzzyOperationConverter. All three ignore their argument, so AFTER,
    // BEFORE and CONTAINS produce the same LIKE operator.
    INSTANCES.put(RuleConditionOperation.AFTER, new FuzzyOperationConverter());
    INSTANCES.put(RuleConditionOperation.BEFORE, new FuzzyOperationConverter());
    INSTANCES.put(RuleConditionOperation.CONTAINS, new FuzzyOperationConverter());
    INSTANCES.put(RuleConditionOperation.NOT_AFTER, new FuzzyNotEqualsOperationConverter());
    INSTANCES.put(RuleConditionOperation.NOT_BEFORE, new FuzzyNotEqualsOperationConverter());
  }

  /**
   * Returns null for a null operation and for any operation not put above. The converter returned
   * still needs convert called on it to get the operator.
   */
  public static AbstractOperationConverter getConverter(RuleConditionOperation operation) {
    return INSTANCES.get(operation);
  }


}
