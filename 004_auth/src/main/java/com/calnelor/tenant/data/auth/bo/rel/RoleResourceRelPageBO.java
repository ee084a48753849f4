/*
 * Serializable holder with no fields whose toString always returns the fixed text
 * RoleResourceRelPageBO().
 */
package com.calnelor.tenant.data.auth.bo.rel;

import java.io.Serializable;

/**
 * @description: 角色和资源的对应
 */
public class RoleResourceRelPageBO implements Serializable  {

    private static final long serialVersionUID = -8635972603647197184L;

    @Override
    public String toString() {
        return "RoleResourceRelPageBO()";
    }
}
