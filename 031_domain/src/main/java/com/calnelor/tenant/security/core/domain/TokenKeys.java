/*
 * Holds the header or key names for user, staff and app credentials that UserType attaches to its
 * constants; the user and staff names are identical strings.
 */
package com.calnelor.tenant.security.core.domain;

public interface TokenKeys {

  String USER_TOKEN_KEY = "xforce-saas-token";
  String USER_NAME_KEY = "xforce-saas-username";
  String USER_INFO_NAME = "x-userinfo";

  String STAFF_TOKEN_KEY = "xforce-saas-token";
  String STAFF_NAME_KEY = "xforce-saas-username";
  String STAFF_INFO_NAME = "x-userinfo";

  String APP_TOKEN_KEY = "x-app-token";
  String APP_NAME_KEY = "x-app-client";
  String APP_INFO_NAME = "x-appinfo";
}
