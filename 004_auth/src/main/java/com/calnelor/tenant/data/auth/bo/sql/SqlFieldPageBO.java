/*
 * Serializable holder with no fields whose toString always returns the fixed text
 * SqlFieldPageBO().
 */
package com.calnelor.tenant.data.auth.bo.sql;

import java.io.Serializable;

/**
 * @description: SQL字段设置
 */
public class SqlFieldPageBO implements Serializable  {

    private static final long serialVersionUID = -293620957456315601L;



    @Override
    public String toString() {
        return "SqlFieldPageBO()";
    }
}
