/*
 * Field-level rule check result, adding the field's id, name and JSON path to RuleResult's data
 * through the shared builder.
 */
package com.calnelor.tenant.data.domain.rule;

import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * 字段级校验结果
 */
@ToString(callSuper = true)
@SuperBuilder
public class FieldRuleResult extends RuleResult {

    private static final long serialVersionUID = 4619950321286401925L;

    private Long fieldId;

    private String fieldName;

    private String fieldPath;
}
