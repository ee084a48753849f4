package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class RuleQueryBO implements Serializable {
    /**
     * 资源标识
     */
    private String resourceCode;

    /**
     * 规则ID列表
     */
    private Set<Long> ruleIds;

    /**
     * Equal queries share a key; hashCode collisions can merge different rule sets.
     */
    public String getCacheKey() {

        return resourceCode + ":" + this.hashCode();
    }
}
