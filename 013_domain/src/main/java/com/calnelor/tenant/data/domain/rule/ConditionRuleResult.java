package com.calnelor.tenant.data.domain.rule;

/**
 * 条件级校验结果
 */
public class ConditionRuleResult extends RuleResult {

    private static final long serialVersionUID = -2397043521585925873L;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private final ConditionRuleResult result = new ConditionRuleResult();

        public Builder status(Boolean status) {
            result.setStatus(status);
            return this;
        }

        public Builder sortNo(Integer sortNo) {
            result.setSortNo(sortNo);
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

        public Builder ruleId(Long ruleId) {
            result.setRuleId(ruleId);
            return this;
        }

        public Builder relation(Relation relation) {
            result.setRelation(relation);
            return this;
        }

        public ConditionRuleResult build() {
            return result;
        }
    }
}
