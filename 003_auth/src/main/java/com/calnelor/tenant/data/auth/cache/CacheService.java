/*
 * Contract for a cache that can be built up front and emptied.
 */
package com.calnelor.tenant.data.auth.cache;

public interface CacheService {
  /**
   * Cache构建
   */
  void loading();

  void clear();
}
