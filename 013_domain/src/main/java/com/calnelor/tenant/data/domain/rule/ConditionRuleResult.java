/*
 * Condition-level rule check result: no fields beyond RuleResult, only its builder.
 */
package com.calnelor.tenant.data.domain.rule;

import lombok.experimental.SuperBuilder;

/**
 * 条件级校验结果
 */
@SuperBuilder
public class ConditionRuleResult extends RuleResult {

    private static final long serialVersionUID = -2397043521585925873L;
}
