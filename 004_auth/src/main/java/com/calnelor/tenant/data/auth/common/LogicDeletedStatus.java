/*
 * Named true/false flags for logically deleted versus present rows.
 */
package com.calnelor.tenant.data.auth.common;

public class LogicDeletedStatus {

  /**已经删除 */
  public static final boolean DELETED = true;

  /**未删除 */
  public static final boolean NO_DELETED = false;
}
