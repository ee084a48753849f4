/*
 * Contract for dropping the local Caffeine entries named by a received cache-sync message.
 */
package com.calnelor.tenant.data.auth.cache.strategy;

import com.alicp.jetcache.support.CacheMessage;
import com.github.benmanes.caffeine.cache.Cache;

public interface LocalCacheInvalidateStrategy {

  void invalidateLocalCache(final Cache<String, String> cache, final String area, final String cacheName,
      final CacheMessage cacheMessage);
}
