/*
 * Serializable type with no state, whose toString always returns the fixed class label.
 */
package com.calnelor.tenant.data.auth.bo;

import java.io.Serializable;

public class SourceTablePageBO implements Serializable {
    private static final long serialVersionUID = 9220249756981181143L;


    @Override
    public String toString() {
        return "SourceTablePageBO()";
    }
}
