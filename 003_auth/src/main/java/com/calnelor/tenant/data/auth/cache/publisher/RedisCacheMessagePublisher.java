/*
 * Broadcasts JetCache change messages to other instances. Each message is wrapped in a
 * CacheMessageInfo stamped with this host's address, its web port and the current time, then sent
 * on a Redis topic. The port is recorded from the web-server-initialized event, so messages sent
 * before startup completes carry port 0.
 */
package com.calnelor.tenant.data.auth.cache.publisher;

import cn.hutool.system.SystemUtil;

import com.alicp.jetcache.support.CacheMessage;
import com.alicp.jetcache.support.CacheMessagePublisher;
import com.calnelor.tenant.data.auth.cache.CacheMessageInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.context.WebServerInitializedEvent;
import org.springframework.context.ApplicationListener;
import org.springframework.data.redis.core.RedisTemplate;

public class RedisCacheMessagePublisher implements CacheMessagePublisher,
    ApplicationListener<WebServerInitializedEvent> {

  private static final Logger log = LoggerFactory.getLogger(RedisCacheMessagePublisher.class);
  private final RedisTemplate<String, Object> redisTemplate;
  private final String topicName;
  private int port;

  public RedisCacheMessagePublisher(final RedisTemplate<String, Object> redisTemplate, final String topicName) {
    this.redisTemplate = redisTemplate;
    this.topicName = topicName;
  }

  @Override
  public void publish(final String area, final String cacheName, final CacheMessage cacheMessage) {
    CacheMessageInfo cacheMessageInfo = CacheMessageInfo.builder()
        .area(area)
        .cacheMessage(cacheMessage)
        .cacheName(cacheName)
        .address(SystemUtil.getHostInfo().getAddress())
        .port(String.valueOf(port))
        .timestamp(System.currentTimeMillis())
        .build();
    // Serialization is left to the template's configured value serializer. The listener expects
    // the body to parse as JSON into CacheMessageInfo.
    redisTemplate.convertAndSend(topicName, cacheMessageInfo);
    log.info("cacheMessageInfo:{}", cacheMessageInfo.toString());
  }

  @Override
  public void onApplicationEvent(final WebServerInitializedEvent event) {
    port = event.getWebServer().getPort();
  }

  public int getPort() {
    return port;
  }
}
