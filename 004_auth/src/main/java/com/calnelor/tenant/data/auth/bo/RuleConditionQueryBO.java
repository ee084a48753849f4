package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class RuleConditionQueryBO implements Serializable {

    private String resourceCode;

    private Set<Long> ruleIds;

    /**
     * Rule ids are sorted, so rule order never changes the key.
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + (this.ruleIds == null ? null : new TreeSet<>(this.ruleIds));
    }
}
