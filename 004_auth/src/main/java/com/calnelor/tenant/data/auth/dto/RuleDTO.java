/*
 * Top of the rule tree: a tenant- and application-scoped rule with its category, effect, version
 * and metadata target. It also holds the roles it applies to as plain ids and its conditions,
 * which hold the field checks.
 */
package com.calnelor.tenant.data.auth.dto;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class RuleDTO implements Serializable {

    private static final long serialVersionUID = 2935606606806285212L;

    private Long ruleId;

    private String ruleCode;

    private String ruleName;

    private Long tenantId;

    private Long appId;

    private Category category;

    private Integer ruleVersion;

    private Effect effect;

    private Long metaDataId;

    private String metaDataName;

    private MetaDataType metaDataType;

    private Status status;

    private String comment;

    private String resourceCode;

    private List<Long> roleIds;

    private List<ConditionDTO> ruleConditions;
}
