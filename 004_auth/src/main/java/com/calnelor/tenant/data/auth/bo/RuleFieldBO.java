package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class RuleFieldBO implements Serializable {

    private Set<Long> ruleIds;

    private String metaDataName;

    private String resourceCode;

    /**
     * The key holds the sorted ruleIds; a null field appears as "null".
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + this.metaDataName + ":" + (this.ruleIds == null ? null : new TreeSet<>(this.ruleIds));
    }
}
