/*
 * Serializable type with no state, whose toString always returns the fixed class label.
 */
package com.calnelor.tenant.data.auth.bo;

import java.io.Serializable;

public class SourceFieldPageBO implements Serializable {
    private static final long serialVersionUID = 5947916038286017756L;


    @Override
    public String toString() {
        return "SourceFieldPageBO()";
    }
}
