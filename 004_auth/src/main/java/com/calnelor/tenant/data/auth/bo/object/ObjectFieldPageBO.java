/*
 * Serializable holder with no fields whose toString always returns the fixed text
 * ObjectFieldPageBO().
 */
package com.calnelor.tenant.data.auth.bo.object;

import java.io.Serializable;

/**
 * @description: 对象字段明细
 */
public class ObjectFieldPageBO implements Serializable  {


    private static final long serialVersionUID = 2802597263154195187L;



    @Override
    public String toString() {
        return "ObjectFieldPageBO()";
    }
}
