/*
 * Serializable holder with no fields or state whose toString always returns the fixed text
 * SqlFieldConditionPageBO().
 */
package com.calnelor.tenant.data.auth.bo.sql;

import java.io.Serializable;

/**
 * @description: SQL 字段设置条件
 */
public class SqlFieldConditionPageBO implements Serializable  {


    private static final long serialVersionUID = -7444847647964716411L;




    @Override
    public String toString() {
        return "SqlFieldConditionPageBO()";
    }
}
