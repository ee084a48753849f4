package com.calnelor.tenant.data.domain.rule;

import lombok.ToString;

/**
 * 字段级校验结果
 */
@ToString(callSuper = true)
public class FieldRuleResult extends RuleResult {

    private static final long serialVersionUID = 4619950321286401925L;

    private Long fieldId;

    private String fieldName;

    private String fieldPath;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final FieldRuleResult result = new FieldRuleResult();

        public Builder status(Boolean status) {
            result.setStatus(status);
            return this;
        }

        public Builder ruleId(Long ruleId) {
            result.setRuleId(ruleId);
            return this;
        }

        public Builder conditionId(Long conditionId) {
            result.setConditionId(conditionId);
            return this;
        }

        public Builder conditionName(String conditionName) {
            result.setConditionName(conditionName);
            return this;
        }

        public Builder fieldId(Long fieldId) {
            result.fieldId = fieldId;
            return this;
        }

        public Builder fieldName(String fieldName) {
            result.fieldName = fieldName;
            return this;
        }

        public Builder fieldPath(String fieldPath) {
            result.fieldPath = fieldPath;
            return this;
        }

        public Builder range(Range range) {
            result.setRange(range);
            return this;
        }

        public Builder ruleType(RuleType ruleType) {
            result.setRuleType(ruleType);
            return this;
        }

        public Builder relation(Relation relation) {
            result.setRelation(relation);
            return this;
        }

        public Builder sortNo(Integer sortNo) {
            result.setSortNo(sortNo);
            return this;
        }

        public FieldRuleResult build() {
            return result;
        }
    }
}
