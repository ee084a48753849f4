/*
 * Receives cache-sync messages from a Redis channel and drops the matching local cache entries on
 * this instance. Each message body is parsed as JSON into CacheMessageInfo. Messages whose sender
 * address and port equal this instance's are ignored. The rest are passed, together with the
 * Caffeine store behind the named JetCache cache, to the invalidate strategy. The port comes from
 * the web-server-initialized event, so the self check is only correct after the server has
 * started.
 */
package com.calnelor.tenant.data.auth.cache.listener;

import cn.hutool.system.SystemUtil;

import com.alicp.jetcache.anno.support.CacheContext;
import com.alicp.jetcache.anno.support.SpringConfigProvider;
import com.alicp.jetcache.support.CacheMessage;
import com.github.benmanes.caffeine.cache.Cache;
import com.calnelor.tenant.data.auth.cache.CacheMessageInfo;
import com.calnelor.tenant.data.auth.cache.strategy.LocalCacheInvalidateStrategy;

import io.tordenor.web.utils.JsonUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.data.redis.connection.Message;
import org.springframework.data.redis.connection.MessageListener;

/**
 * RedisCacheMessagePubSubListener class
 */
public class RedisCacheMessagePubSubListener implements MessageListener, ApplicationListener<WebServerInitializedEvent> {
  private static final Logger log = LoggerFactory.getLogger(RedisCacheMessagePubSubListener.class);
  private final CacheContext cacheContext;
  private final LocalCacheInvalidateStrategy localCacheInvalidateStrategy;
  private final SpringConfigProvider springConfigProvider;
  /**
   * Stays 0 until the web server reports its port. The publisher records its port the same way, so
   * both sides build matching host:port strings.
   */
  private int port;

  public RedisCacheMessagePubSubListener(final CacheContext cacheContext,
      final LocalCacheInvalidateStrategy localCacheInvalidateStrategy,
      final SpringConfigProvider springConfigProvider) {
    this.cacheContext = cacheContext;
    this.localCacheInvalidateStrategy = localCacheInvalidateStrategy;
    this.springConfigProvider = springConfigProvider;
  }

  @Override
  public void onMessage(final Message message, final byte[] pattern) {
    log.info("message:{},pattern:{}", message, new String(pattern));
    // The body and channel are decoded with the platform default charset.
    String body = new String(message.getBody());
    String channel = new String(message.getChannel());
    log.info("channel:{}", channel);
    message(body);
  }

  private void message(final String message) {
    CacheMessageInfo cacheMessageInfo = JsonUtils.fromJson(message, CacheMessageInfo.class);
    // A null parse result is dropped with no effect.
    if (cacheMessageInfo == null) {
      return;
    }
    // messages published by this instance itself are ignored
    if (StringUtils.equals(cacheMessageInfo.serverInfo(), serverInfo())) {
      // Example: if this host resolves to address A and listens on 8080, a message carrying
      // address A and port "8080" gives "A:8080" on both sides and stops here.
      return;
    }
    String area = cacheMessageInfo.getArea();
    String cacheName = cacheMessageInfo.getCacheName();
    CacheMessage cacheMessage = cacheMessageInfo.getCacheMessage();
    // A cache this instance has not built yet holds no local entry. Otherwise its local store must
    // be backed by Caffeine, since it is cast and handed to the strategy.
    com.alicp.jetcache.Cache<?, ?> jetCache = springConfigProvider.getCacheManager().getCache(area, cacheName);
    if (jetCache == null) {
      return;
    }
    Cache<String, String> cache = (Cache<String, String>) jetCache.unwrap(Cache.class);
    localCacheInvalidateStrategy.invalidateLocalCache(cache, area, cacheName, cacheMessage);
  }

  @Override
  public void onApplicationEvent(final WebServerInitializedEvent event) {
    port = event.getWebServer().getPort();
  }

  /**
   * Built fresh on each call from the host address and the recorded port.
   */
  protected String serverInfo() {
    return SystemUtil.getHostInfo().getAddress() + ":" + port;
  }
}
