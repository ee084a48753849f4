package com.calnelor.tenant.security.core.domain;

/**
 * What a route needs: its name, its handler (Class.method), whether it is open without login and
 * the resource codes it requires.
 */
public class AuthorizationInfo {

  private final String requestName;
  private final String methodName;
  private final boolean withoutAuth;
  private final String[] resourceCodes;

  public AuthorizationInfo(String requestName, String methodName, boolean withoutAuth, String[] resourceCodes) {
    this.requestName = requestName;
    this.methodName = methodName;
    this.withoutAuth = withoutAuth;
    this.resourceCodes = resourceCodes;
  }

  public String getRequestName() {
    return requestName;
  }

  public String getMethodName() {
    return methodName;
  }

  public boolean isWithoutAuth() {
    return withoutAuth;
  }

  public String[] getResourceCodes() {
    return resourceCodes;
  }
}
