package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class SqlDataRuleBO implements Serializable {
    /**
     * 资源标识
     */
    private String resourceCode;
    /**
     * 元数据名称（表名称）
     */
    private String metaDataName;

    /**
     * 规则ID列表
     */
    private Set<Long> ruleIds;

    /**
     * The key holds the sorted ruleIds, so changing ruleIds changes the key.
     */
    public String getCacheKey() {

        return resourceCode + ":" + metaDataName + ":" + (ruleIds == null ? null : new TreeSet<>(ruleIds));
    }
}
