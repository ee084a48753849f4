package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class RuleFieldConditionBO implements Serializable {

    private Set<Long> ruleIds;

    private String metaDataName;

    private String resourceCode;

    /**
     * Changing ruleIds after caching yields a different key, because the key holds them sorted.
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + this.metaDataName + ":" + (this.ruleIds == null ? null : new TreeSet<>(this.ruleIds));
    }
}
