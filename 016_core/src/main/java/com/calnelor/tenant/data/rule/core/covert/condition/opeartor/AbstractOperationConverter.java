package com.calnelor.tenant.data.rule.core.covert.condition.opeartor;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.rule.core.covert.Converter;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;

/**
 * Fixes the Converter type parameters so the operation factory's map holds every converter from
 * RuleConditionOperation to ConditionOperator under one type.
 */
public abstract class AbstractOperationConverter implements Converter<ConditionOperator, RuleConditionOperation> {

}
