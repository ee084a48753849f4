/*
 * Boolean constants naming the logical-delete states: true deleted, false not deleted.
 */
package com.calnelor.tenant.data.auth.common;

/**
 * 逻辑删除
 */
public class LogicDeleted {

	public static final boolean DELETED = true;
	public static final boolean NO_DELETED = false;

}
