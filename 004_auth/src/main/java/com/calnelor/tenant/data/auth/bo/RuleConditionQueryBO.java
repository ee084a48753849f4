package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class RuleConditionQueryBO implements Serializable {

    private String resourceCode;

    private Set<Long> ruleIds;

    /**
     * Lombok's hashCode covers both fields, so rule order never changes the key.
     */
    public String getCacheKey() {
        return this.resourceCode + ":" +this .hashCode();
    }
}
