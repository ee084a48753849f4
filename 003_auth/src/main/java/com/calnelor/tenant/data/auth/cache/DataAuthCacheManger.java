/*
 * Contract for clearing the role rule resource cache, either whole or by key.
 */
package com.calnelor.tenant.data.auth.cache;

import com.alicp.jetcache.anno.CacheInvalidate;

public interface DataAuthCacheManger {

  void clearAll();

  @CacheInvalidate(name = "uc:data:role:rule:resource:", key = "#key")
  void clear(String key);
}
