package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

@Data
public class ObjectDataRuleBO implements Serializable{
    private String resourceCode;
    private String entityCode;
    private Set<Long> ruleIds;

    public String getCacheKey(){
        return resourceCode + ":" + this.hashCode();
    }
}
