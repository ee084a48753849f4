/*
 * Serializable holder with no fields or state whose toString always returns the fixed text
 * MetaDataObjectPageBO().
 */
package com.calnelor.tenant.data.auth.bo.metadata;

import java.io.Serializable;

/**
 * @description: 对象和模板关系
 */
public class MetaDataObjectPageBO implements Serializable  {

    private static final long serialVersionUID = -8155342350235210397L;



    @Override
    public String toString() {
        return "MetaDataObjectPageBO()";
    }
}
