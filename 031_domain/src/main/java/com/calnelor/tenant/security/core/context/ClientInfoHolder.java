package com.calnelor.tenant.security.core.context;

/**
 * The client id of an app (APPID) token on the current request, bound to the serving thread.
 */
public final class ClientInfoHolder {

  private static final ThreadLocal<String> CONTEXT = new ThreadLocal<>();

  private ClientInfoHolder() {
  }

  public static String get() {
    return CONTEXT.get();
  }

  public static void put(String clientId) {
    CONTEXT.set(clientId);
  }

  public static void clear() {
    CONTEXT.remove();
  }
}
