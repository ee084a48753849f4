/*
 * Carries the inputs of a rule-field lookup and turns them into one string key.
 */
package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

@Data
public class RuleObjectFieldQueryBO implements Serializable {

    /**
     * 权限资源代码
     */
    private String resourceCode;

    /**
     * 实体代码
     */
    private String entityCode;

    /**
     * 校验规则Ids
     */
    private Set<Long> ruleIds;

    /**
     * 获取缓存key
     *
     * @return 资源代码:实体代码:排序后的规则Ids
     */
    public String getCacheKey() {
        // A TreeSet sorts the ids, so order does not matter: R, E and {3,1} give "R:E:[1, 3]", and
        // a null set gives "null".
        return this.resourceCode + ":" + this.entityCode + ":" + (this.ruleIds == null ? null : new TreeSet<>(this.ruleIds));
    }

}
