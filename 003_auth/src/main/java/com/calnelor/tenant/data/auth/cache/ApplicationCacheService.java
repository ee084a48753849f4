/*
 * Contract for building all application caches in one call.
 */
package com.calnelor.tenant.data.auth.cache;

public interface ApplicationCacheService {
  void loading();
}
