/*
 * Serializable holder with no fields or state whose toString always returns the fixed text
 * MetaDataFieldPageBO().
 */
package com.calnelor.tenant.data.auth.bo.metadata;

import java.io.Serializable;

/**
 * @description: 对象模板字段明细
 */
public class MetaDataFieldPageBO implements Serializable  {


    private static final long serialVersionUID = -7450805014635567695L;


    @Override
    public String toString() {
        return "MetaDataFieldPageBO()";
    }
}
