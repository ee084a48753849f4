package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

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
     * Equal queries share a key; rule ids are sorted, so rule order never changes it.
     */
    public String getCacheKey() {

        return resourceCode + ":" + (ruleIds == null ? null : new TreeSet<>(ruleIds));
    }
}
