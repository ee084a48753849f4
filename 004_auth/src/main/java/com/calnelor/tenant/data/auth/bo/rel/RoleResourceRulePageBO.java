/*
 * Serializable holder with no fields or state whose toString always returns the fixed text
 * RoleResourceRulePageBO().
 */
package com.calnelor.tenant.data.auth.bo.rel;

import java.io.Serializable;

/**
 * @description: 角色资源数据范围权限规则
 */
public class RoleResourceRulePageBO implements Serializable  {


    private static final long serialVersionUID = 8544173545518025112L;



    @Override
    public String toString() {
        return "RoleResourceRulePageBO()";
    }
}
