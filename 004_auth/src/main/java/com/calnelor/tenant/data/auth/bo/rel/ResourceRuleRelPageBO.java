/*
 * Serializable holder with no fields or state whose toString always returns the fixed text
 * ResourceRuleRelPageBO().
 */
package com.calnelor.tenant.data.auth.bo.rel;

import java.io.Serializable;

/**
 * @description: 数据范围、操作数据权限与资源对应关系
 */
public class ResourceRuleRelPageBO implements Serializable  {


    private static final long serialVersionUID = 42948366351851169L;



    @Override
    public String toString() {
        return "ResourceRuleRelPageBO()";
    }
}
