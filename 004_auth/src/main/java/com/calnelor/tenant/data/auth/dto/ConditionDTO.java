/*
 * Carries one condition of a rule: its ordering, its relation to the next condition, a
 * back-reference to the owning rule, and the object-field and SQL-field checks it groups.
 */
package com.calnelor.tenant.data.auth.dto;

import com.calnelor.tenant.data.domain.rule.RelationType;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ConditionDTO implements Serializable {

    private static final long serialVersionUID = 7768555239984462919L;

    private Long conditionId;

    private String conditionName;

    private String conditionCode;

    private RelationType nextRelation;

    private Integer sortNo;

    private Status status;

    private String description;

    private Long ruleId;

    private List<ObjectFieldDTO> objectFields;

    private List<SqlFieldDTO> ruleSqlFields;
}
