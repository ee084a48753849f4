/*
 * Declares marker interfaces for validation groups; Create and Update extend Handle, so
 * Handle-group constraints also apply when validating either group.
 */
package com.calnelor.tenant.data.auth.common;

public interface ValidatedGroup {
    /**
     * CRUD groups
     */
    interface Handle {

    }

    /**
     * C(添加)
     */
    interface Create extends Handle {

    }

    /**
     * U(修改)
     */
    interface Update extends Handle {

    }
}
