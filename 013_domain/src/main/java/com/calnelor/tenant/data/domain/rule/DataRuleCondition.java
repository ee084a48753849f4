package com.calnelor.tenant.data.domain.rule;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 数据规则条件: one predicate of a row filter (operator, value type, raw value, link to the next
 * predicate). A LIST value is comma separated.
 */
@Getter
@Setter
@ToString
public class DataRuleCondition implements Serializable {

    private static final long serialVersionUID = -4180466920387563304L;

    private RuleConditionRelationship link;

    private RuleConditionOperation operation;

    private RuleConditionValueType type;

    private String value;
}
