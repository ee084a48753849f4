package com.calnelor.tenant.security.core.api.response;

/**
 * The reply of a platform service, of which callers read the result.
 */
public class ResponseEntity<T> {

  private T result;

  public T getResult() {
    return result;
  }

  public void setResult(T result) {
    this.result = result;
  }
}
