/*
 * Serializable condition of a rule: an identity (id, name, code), a sort position, a relation to
 * the next condition and the set of field rules it groups, with value-based equality.
 */
package com.calnelor.tenant.data.domain.rule;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Set;

@Getter
@Setter
@ToString
public class Condition implements Serializable {
    private static final long serialVersionUID = -1779305105354737281L;
    private Long   conditionId ;
    private Long   ruleId ;
    private String conditionName ;
    private String conditionCode ;
    private Relation  nextRelation ;
    private Integer sortNo ;

    private Set<FieldRule> fields;

    /**
     * Compares id, name, code, next relation, sort number and field set, each null-safely; ruleId
     * takes no part, so otherwise equal conditions on different rules match. The instanceof test
     * lets a subclass instance equal a Condition.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Condition)) {
            return false;
        }
        Condition condition = (Condition) o;
        if (getConditionId() != null ? !getConditionId().equals(condition.getConditionId())
                : condition.getConditionId() != null) {
            return false;
        }
        if (getConditionName() != null ? !getConditionName().equals(condition.getConditionName())
                : condition.getConditionName() != null) {
            return false;
        }
        if (getConditionCode() != null ? !getConditionCode().equals(condition.getConditionCode())
                : condition.getConditionCode() != null) {
            return false;
        }
        if (getNextRelation() != null ? !getNextRelation().equals(condition.getNextRelation())
                : condition.getNextRelation() != null) {
            return false;
        }
        if (getSortNo() != null ? !getSortNo().equals(condition.getSortNo()) : condition.getSortNo() != null) {
            return false;
        }
        // Set equality here defers to FieldRule.equals for each member.
        return getFields() != null ? getFields().equals(condition.getFields()) : condition.getFields() == null;
    }

    /**
     * Hashes the same six fields that equals compares, so equal conditions hash alike; changing
     * any of them while the condition sits in a HashSet, such as Rule.conditions, leaves it in the
     * wrong bucket.
     */
    @Override
    public int hashCode() {
        int result = getConditionId() != null ? getConditionId().hashCode() : 0;
        result = 31 * result + (getConditionName() != null ? getConditionName().hashCode() : 0);
        result = 31 * result + (getConditionCode() != null ? getConditionCode().hashCode() : 0);
        result = 31 * result + (getNextRelation() != null ? getNextRelation().hashCode() : 0);
        result = 31 * result + (getSortNo() != null ? getSortNo().hashCode() : 0);
        result = 31 * result + (getFields() != null ? getFields().hashCode() : 0);
        return result;
    }

}
