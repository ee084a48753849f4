package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class RuleFieldConditionBO implements Serializable {

    private Set<Long> ruleIds;

    private String metaDataName;

    private String resourceCode;

    /**
     * Changing ruleIds after caching yields a different key, because hashCode includes it.
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + this.metaDataName + ":" + this.hashCode();
    }
}
