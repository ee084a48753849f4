package com.calnelor.tenant.data.rule.core.covert.condition;

import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.data.rule.core.covert.condition.value.AbstractValueConvertor;
import com.calnelor.tenant.data.rule.core.covert.condition.value.DateTimeValueConvertor;
import com.calnelor.tenant.data.rule.core.covert.condition.value.FloatValueConvertor;
import com.calnelor.tenant.data.rule.core.covert.condition.value.IntegerValueConvertor;
import com.calnelor.tenant.data.rule.core.covert.condition.value.StringValueConvertor;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up the converter for a rule condition's value type: integer, string, float or datetime.
 * Each has one shared instance, registered when the class loads and only read afterwards.
 */
public class ConditionValueConvertFactory {

  private static final Map<RuleConditionValueType, AbstractValueConvertor> INSTANCES
      = new HashMap<>();

  static {
    INSTANCES.put(RuleConditionValueType.INTEGER, new IntegerValueConvertor());
    INSTANCES.put(RuleConditionValueType.STRING, new StringValueConvertor());
    INSTANCES.put(RuleConditionValueType.FLOAT, new FloatValueConvertor());
    INSTANCES.put(RuleConditionValueType.DATETIME, new DateTimeValueConvertor());
  }

  /**
   * Returns null for a null type and for any value type not registered above, so callers must
   * check before converting a value.
   */
  public static AbstractValueConvertor getConverter(RuleConditionValueType type) {
    return INSTANCES.get(type);
  }

}
