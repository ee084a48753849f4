/*
 * Empties the role rule resource cache across instances. It deletes the cache's keys in Redis,
 * drops this instance's Caffeine-backed local entries, and broadcasts a remove-all message so the
 * other instances can drop theirs.
 */
package com.calnelor.tenant.data.auth.cache.impl;

import static com.calnelor.tenant.data.auth.service.RuleRedisConfig.CACHE_ROLE_RULE_RESOURCE;

import com.alicp.jetcache.Cache;
import com.alicp.jetcache.anno.CacheConsts;
import com.alicp.jetcache.anno.support.SpringConfigProvider;
import com.alicp.jetcache.support.CacheMessage;
import com.alicp.jetcache.support.CacheMessagePublisher;
import com.calnelor.tenant.data.auth.cache.DataAuthCacheManger;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class DataAuthCacheMangerImpl implements DataAuthCacheManger {

  private static final Logger log = LoggerFactory.getLogger(DataAuthCacheMangerImpl.class);
  private final SpringConfigProvider springConfigProvider;
  private final StringRedisTemplate stringRedisTemplate;
  /**
   * This is looked up lazily. When no publisher bean exists, clearAll still clears Redis and the
   * local store but sends no message, so other instances keep their local copies.
   */
  private final ObjectProvider<CacheMessagePublisher> cacheMessagePublisher;

  public DataAuthCacheMangerImpl(SpringConfigProvider springConfigProvider, StringRedisTemplate stringRedisTemplate,
      ObjectProvider<CacheMessagePublisher> cacheMessagePublisher) {
    this.springConfigProvider = springConfigProvider;
    this.stringRedisTemplate = stringRedisTemplate;
    this.cacheMessagePublisher = cacheMessagePublisher;
  }

  /**
   * Drops every entry of the cache: the Redis copies, this instance's local copies and, through the
   * sync channel (type 4, 全部失效), the local copies of the other instances.
   */
  @Override
  public void clearAll() {
    // Matches every Redis key that begins with the cache name. If the result is null or empty, the
    // delete call is skipped.
    Set<String> keys = stringRedisTemplate.keys(CACHE_ROLE_RULE_RESOURCE + "*");
    if (!CollectionUtils.isEmpty(keys)) {
      stringRedisTemplate.delete(keys);
    }
    // This is null when this instance has never created the cache; in that case there are no local
    // entries to drop.
    Cache<?, ?> cache = springConfigProvider.getCacheManager().getCache(CacheConsts.DEFAULT_AREA, CACHE_ROLE_RULE_RESOURCE);
    if (cache != null) {
      cache.unwrap(com.github.benmanes.caffeine.cache.Cache.class).invalidateAll();
    }
    // Only the type is set and no keys are attached, since every entry is to be dropped.
    CacheMessage cacheMessage = new CacheMessage();
    cacheMessage.setType(CacheMessage.TYPE_REMOVE_ALL);
    cacheMessagePublisher.ifAvailable(publisher -> publisher.publish(CacheConsts.DEFAULT_AREA, CACHE_ROLE_RULE_RESOURCE, cacheMessage));
    log.info("cache {} cleared", CACHE_ROLE_RULE_RESOURCE);
  }

  @Override
  public void clear(String key) {
    // empty
  }
}
