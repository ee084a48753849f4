/*
 * Holds a resource code, entity code and set of rule ids, and builds a string key from them.
 */
package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class ObjectDataRuleBO implements Serializable{
    private String resourceCode;
    private String entityCode;
    private Set<Long> ruleIds;

    /**
     * Copies ruleIds into a TreeSet so ids print in ascending order regardless of the original
     * set's order; e.g. "R", "E", {3, 1} gives "R:E:[1, 3]", and null ids give "R:E:null".
     */
    public String getCacheKey(){
        return resourceCode + ":" + entityCode + ":" + (ruleIds == null ? null : new TreeSet<>(ruleIds));
    }
}
