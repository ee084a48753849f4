package com.calnelor.tenant.data.auth.bo;

import lombok.Data;

import java.io.Serializable;
import java.util.Set;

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
     * @return 资源代码:hashCode
     */
    public String getCacheKey() {
        //因为hashCode中包含全部查询字段
        return this.resourceCode + ":" + this.hashCode();
    }

}
