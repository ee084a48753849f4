/*
 * Finds every CacheService bean in the Spring context at startup, builds each one, and empties
 * each one when the context shuts down. The bean map is fetched once in afterPropertiesSet and
 * shared by loading and clear, so both visit the same services, keyed by bean name, in the map's
 * iteration order. This only happens when the class is registered as a Spring bean.
 */
package com.calnelor.tenant.data.auth.cache.impl;

import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.calnelor.tenant.data.auth.cache.ApplicationCacheService;
import com.calnelor.tenant.data.auth.cache.CacheService;

import java.util.Collections;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;

public class ApplicationCacheServiceImpl implements ApplicationCacheService, InitializingBean, DisposableBean {

  private static final Logger log = LoggerFactory.getLogger(ApplicationCacheServiceImpl.class);
  private final ApplicationContext applicationContext;
  /**
   * This is null until afterPropertiesSet runs, so loading or clear must not be called before
   * then.
   */
  private Map<String, CacheService> cacheServices;

  public ApplicationCacheServiceImpl(ApplicationContext applicationContext) {
    this.applicationContext = applicationContext;
  }

  @Override
  public void destroy() throws Exception {
    clear();
  }

  @Override
  public void afterPropertiesSet() throws Exception {
    cacheServices = applicationContext.getBeansOfType(CacheService.class);
    // When no services are found, the map is set to an empty one, so the later loops run zero
    // times, and building is skipped.
    if (CollectionUtils.isEmpty(cacheServices)) {
      cacheServices = Collections.emptyMap();
      return;
    }
    loading();
  }

  /**
   * Runs from destroy. Entries with a null service are skipped, and the bean name is logged before
   * each clear.
   */
  protected void clear() {
    for (Map.Entry<String, CacheService> entry : cacheServices.entrySet()) {
      CacheService cacheService = entry.getValue();
      if (null == cacheService) {
        continue;
      }
      log.info("cacheService:{}", entry.getKey());
      cacheService.clear();
    }
  }

  @Override
  public void loading() {
    // Shares the map and the skip rule with clear, so building and emptying cover the same beans.
    for (Map.Entry<String, CacheService> entry : cacheServices.entrySet()) {
      CacheService cacheService = entry.getValue();
      if (null == cacheService) {
        continue;
      }
      log.info("cacheService:{}", entry.getKey());
      cacheService.loading();
    }
  }
}
