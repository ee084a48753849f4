/*
 * Loaded only when uc.cache.enabled is "true". It builds a RedisTemplate with string keys and JSON
 * values on the context's RedisConnectionFactory. It then hands that template, with the
 * "uc-data-auth:cache" channel name, to the RedisCacheMessagePublisher.
 */
package com.calnelor.tenant.data.auth.config;

import com.calnelor.tenant.data.auth.cache.publisher.RedisCacheMessagePublisher;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.Jackson2JsonRedisSerializer;
import org.springframework.data.redis.serializer.StringRedisSerializer;

@Configuration
@ConditionalOnProperty(prefix ="uc.cache",name = "enabled",havingValue = "true")
public class LocalCachePublishConfig {
    /**
     * Must match the listener config's topicName so that published messages reach the subscriber.
     */
    private String topicName = "uc-data-auth:cache";

    /**
     * Sends values as plain JSON, since the listener reads the message body back into a
     * CacheMessageInfo.
     */
    @Bean
    public RedisTemplate<String, Object> cacheMessageRedisTemplate(RedisConnectionFactory connectionFactory) {
        RedisTemplate<String, Object> redisTemplate = new RedisTemplate<>();
        redisTemplate.setConnectionFactory(connectionFactory);
        redisTemplate.setKeySerializer(StringRedisSerializer.UTF_8);
        // No type information is configured, so the JSON carries no class names. The reading side
        // must name its target type itself.
        redisTemplate.setValueSerializer(new Jackson2JsonRedisSerializer<>(Object.class));
        return redisTemplate;
    }

    @Bean
    public RedisCacheMessagePublisher redisCacheMessagePublisher(RedisTemplate<String, Object> redisTemplate){
        return new RedisCacheMessagePublisher(redisTemplate,topicName);
    }
}
