/*
 * Serializable rule definition naming a table and holding allowed and denied field rules plus
 * conditions; those sets rely on FieldRule and Condition equality, so field rules differing only
 * by table or column collapse into one entry.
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
public class Rule implements Serializable {
    private static final long serialVersionUID = -5618211905375892750L;
    private Long ruleId;
    private String ruleName;
    private String ruleCode;
    private String version;
    private String effect;
    private String tableName;

    private Set<FieldRule> allowFields;
    private Set<FieldRule> denyFields;
    private String validationType;
    private String dialect;
    private Set<Condition> conditions;
}
