package com.calnelor.tenant.security.core.domain;

import java.util.Objects;

import org.springframework.web.bind.annotation.RequestMethod;

/**
 * One route: a path pattern and an HTTP method. A map key, written in JSON as its toString, e.g.
 * "/orders GET".
 */
public class AuthorizationUri {

  private final String pattern;
  private final RequestMethod method;

  public AuthorizationUri(String pattern, RequestMethod method) {
    this.pattern = pattern;
    this.method = method;
  }

  public String getPattern() {
    return pattern;
  }

  public RequestMethod getMethod() {
    return method;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof AuthorizationUri)) {
      return false;
    }
    AuthorizationUri that = (AuthorizationUri) o;
    return Objects.equals(pattern, that.pattern) && method == that.method;
  }

  @Override
  public int hashCode() {
    return Objects.hash(pattern, method);
  }

  @Override
  public String toString() {
    return pattern + " " + method;
  }
}
