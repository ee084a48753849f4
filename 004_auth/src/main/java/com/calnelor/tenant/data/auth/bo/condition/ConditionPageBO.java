/*
 * Serializable holder with no fields whose toString always returns the fixed text
 * ConditionPageBO().
 */
package com.calnelor.tenant.data.auth.bo.condition;

import java.io.Serializable;

/**
 * @description: 常见查询条件设置
 */
public class ConditionPageBO implements Serializable  {

    private static final long serialVersionUID = -1358459269488044381L;


    @Override
    public String toString() {
        return "ConditionPageBO()";
    }
}
