/*
 * Serializable record of one rule result: the rule type, range, relation, sort order, rule and
 * condition ids, status and condition name. Lombok supplies the getters and a builder that
 * subclasses can extend. Each field also has a plain setter, so a built instance can be changed
 * later.
 */
package com.calnelor.tenant.data.domain.rule;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@ToString
@SuperBuilder
public class RuleResult implements Serializable {

    /**
     * Keep this value fixed so that instances serialized earlier still deserialize after
     * compatible changes to the class.
     */
    private static final long serialVersionUID = 3246389985327252491L;

    @Getter
    protected RuleType ruleType;

    @Getter
    protected Range range;

    @Getter
    protected Relation relation;

    @Getter
    protected Integer sortNo;

    @Getter
    protected Long ruleId;

    /**
     * Boxed Boolean, so it is null unless the builder or the setter assigns it.
     */
    @Getter
    protected Boolean status;

    @Getter
    protected Long conditionId;

    @Getter
    protected String conditionName;

    public void setRuleType(final RuleType ruleType) {
        this.ruleType = ruleType;
    }

    public void setRange(final Range range) {
        this.range = range;
    }

    public void setRelation(final Relation relation) {
        this.relation = relation;
    }

    public void setSortNo(final Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setRuleId(final Long ruleId) {
        this.ruleId = ruleId;
    }

    public void setStatus(final Boolean status) {
        this.status = status;
    }

    public void setConditionId(final Long conditionId) {
        this.conditionId = conditionId;
    }

    public void setConditionName(final String conditionName) {
        this.conditionName = conditionName;
    }
}
