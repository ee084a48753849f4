package com.calnelor.tenant.security.core.context;

import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

/**
 * The user of the current request, bound to the thread that serves it. Whoever puts a user clears
 * it when the request ends.
 */
public final class UserInfoHolder {

  private static final ThreadLocal<IAuthorizedUser> CONTEXT = new ThreadLocal<>();

  private UserInfoHolder() {
  }

  public static IAuthorizedUser get() {
    return CONTEXT.get();
  }

  public static void put(IAuthorizedUser user) {
    CONTEXT.set(user);
  }

  public static void clearContext() {
    CONTEXT.remove();
  }
}
