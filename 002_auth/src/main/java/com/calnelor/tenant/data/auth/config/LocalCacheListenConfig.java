/*
 * Loaded only when uc.cache.enabled is "true". It builds a Caffeine invalidation strategy and a
 * pub/sub listener, then subscribes that listener to the "uc-data-auth:cache" channel on the Redis
 * server named by the spring.redis properties. The listener gets the JetCache cache context from
 * the injected ConfigProvider, the strategy bean, and the SpringConfigProvider. The message
 * container takes messages on that channel through the Redisson connection and hands each one to
 * the listener.
 */
package com.calnelor.tenant.data.auth.config;

import com.alicp.jetcache.anno.support.ConfigProvider;
import com.alicp.jetcache.anno.support.SpringConfigProvider;
import com.calnelor.tenant.data.auth.cache.listener.RedisCacheMessagePubSubListener;
import com.calnelor.tenant.data.auth.cache.strategy.LocalCacheInvalidateStrategy;
import com.calnelor.tenant.data.auth.cache.strategy.caffeine.CaffeineInvalidateStrategy;

import org.apache.commons.lang3.StringUtils;
import org.redisson.client.codec.ByteArrayCodec;
import org.redisson.config.Config;
import org.redisson.config.SingleServerConfig;
import org.redisson.spring.data.connection.RedissonConnectionFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.data.redis.RedisProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;
import org.springframework.data.redis.listener.Topic;

@Configuration
@ConditionalOnProperty(prefix ="uc.cache",name = "enabled",havingValue = "true")
public class LocalCacheListenConfig {
    private final ConfigProvider configProvider;

    /**
     * Must match the topicName in LocalCachePublishConfig. If the two differ, this listener never
     * receives the messages that the publisher sends.
     */
    private String topicName = "uc-data-auth:cache";

    public LocalCacheListenConfig(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    @Bean
    public LocalCacheInvalidateStrategy localCacheInvalidateStrategy() {
        return new CaffeineInvalidateStrategy();

    }

    @Bean
    public RedisCacheMessagePubSubListener messagePubSubListener(LocalCacheInvalidateStrategy cacheInvalidateStrategy, SpringConfigProvider springConfigProvider) {
       // The cache context is read once, when this bean is created, and is passed to the listener
       // as it stands.
       return new RedisCacheMessagePubSubListener(configProvider.getCacheContext(),cacheInvalidateStrategy,springConfigProvider);
    }

    /**
     * The Redisson connection to the spring.redis server; it owns its client and shuts it down with
     * the context. Being a RedisConnectionFactory, it is also the one the publisher's template uses.
     * Static, so that template does not need this configuration (whose ConfigProvider needs the
     * publisher) first.
     */
    @Bean
    public static RedissonConnectionFactory redissonConnectionFactory(RedisProperties redisProperties) {
        // raw bytes: the template serialises; Redisson's default codec needs a Kryo the jetcache one hides
        Config config = new Config().setCodec(ByteArrayCodec.INSTANCE);
        SingleServerConfig server = config.useSingleServer()
                .setAddress("redis://" + redisProperties.getHost() + ":" + redisProperties.getPort())
                .setDatabase(redisProperties.getDatabase());
        // A null or empty password is skipped, so the client then connects without authenticating.
        if (StringUtils.isNotEmpty(redisProperties.getPassword())) {
            server.setPassword(redisProperties.getPassword());
        }
        return new RedissonConnectionFactory(config);
    }

    @Bean
    public RedisMessageListenerContainer redisMessageListenerContainer(RedissonConnectionFactory factory, RedisCacheMessagePubSubListener messagePubSubListener) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(factory);

        // A ChannelTopic matches this exact channel name, not a pattern, so only messages on
        // "uc-data-auth:cache" reach the listener.
        Topic channelTopic = new ChannelTopic(topicName);
        container.addMessageListener(messagePubSubListener, channelTopic);
        return container;
    }
}
