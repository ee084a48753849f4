package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class RuleFieldBO implements Serializable {

    private Set<Long> ruleIds;

    private String metaDataName;

    private String resourceCode;

    /**
     * Lombok's hashCode covers all three fields; a null field appears as "null".
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + this.metaDataName + ":" + this.hashCode();
    }
}
