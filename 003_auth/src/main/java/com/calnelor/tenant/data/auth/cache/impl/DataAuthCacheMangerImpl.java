package com.calnelor.tenant.data.auth.cache.impl;

import com.alicp.jetcache.anno.CacheInvalidate;
import com.alicp.jetcache.anno.support.SpringConfigProvider;
import com.calnelor.tenant.data.auth.cache.DataAuthCacheManger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class DataAuthCacheMangerImpl implements DataAuthCacheManger {

  private static final Logger log = LoggerFactory.getLogger(DataAuthCacheMangerImpl.class);
  private final SpringConfigProvider springConfigProvider;

  public DataAuthCacheMangerImpl(SpringConfigProvider springConfigProvider) {
    this.springConfigProvider = springConfigProvider;
  }

  /**
   * The body stays empty; the invalidation declared by the annotation does the work.
   */
  @Override
  @CacheInvalidate(name = "uc:data:role:rule:resource:", multi = true)
  public void clearAll() {
    // empty
  }

  /**
   * Left empty; the per-key invalidation is declared on the interface method.
   */
  @Override
  public void clear(String key) {
    // empty
  }
}
