/*
 * Links one SQL field to a comparison by recording the owning SQL field, rule and condition ids,
 * plus the operation, value type and relationship enums. The target value is always stored as
 * text, whatever dataType says.
 */
package com.calnelor.tenant.data.auth.dto;

import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * SQL规则 条件关联表
 */
@Getter
@Setter
@ToString
public class SqlFieldConditionDTO implements Serializable {

    private static final long serialVersionUID = 5050033002528438177L;

    private Long id;

    private Long sqlFieldId;

    private Long ruleId;

    private Long conditionId;

    private RuleConditionOperation dataOperation;

    private RuleConditionValueType dataType;

    private RuleConditionRelationship dataRelation;

    private String targetValue;

    private String description;

    private Status status;

}
