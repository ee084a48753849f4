/*
 * Lists the caller kinds, each with a code value and three key names (token, username and user
 * info) taken from TokenKeys; each accessor returns one of these. USER and STAFF carry the same
 * value and the same keys, so only the constant itself tells them apart.
 */
package com.calnelor.tenant.security.core.domain;

public enum UserType {

  USER("1", TokenKeys.USER_TOKEN_KEY, TokenKeys.USER_NAME_KEY, TokenKeys.USER_INFO_NAME),

  STAFF("1", TokenKeys.STAFF_TOKEN_KEY, TokenKeys.STAFF_NAME_KEY, TokenKeys.STAFF_INFO_NAME),

  APPID("3", TokenKeys.APP_TOKEN_KEY, TokenKeys.APP_NAME_KEY, TokenKeys.APP_INFO_NAME);

  //自定义变量
  private String value;
  private String tokenKey;
  private String usernameKey;
  private String userinfoKey;

  //自定义构造方法
  UserType(String value, String tokenKey, String usernameKey, String userinfoKey){

    this.value = value;
    this.tokenKey = tokenKey;
    this.usernameKey = usernameKey;
    this.userinfoKey = userinfoKey;
  }

  public String value(){
    return value;
  }

  public String tokenKey(){
    return tokenKey;
  }

  public String usernameKey(){
    return usernameKey;
  }

  public String userinfoKey(){
    return userinfoKey;
  }
}
