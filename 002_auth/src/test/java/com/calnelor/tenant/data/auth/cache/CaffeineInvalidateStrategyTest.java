package com.calnelor.tenant.data.auth.cache;

import static org.assertj.core.api.Assertions.assertThat;

import com.alicp.jetcache.support.CacheMessage;
import com.calnelor.tenant.data.auth.cache.strategy.caffeine.CaffeineInvalidateStrategy;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;

import org.junit.jupiter.api.Test;

class CaffeineInvalidateStrategyTest {

    final CaffeineInvalidateStrategy strategy = new CaffeineInvalidateStrategy();

    static CacheMessage message(int type, Object... keys) {
        CacheMessage message = new CacheMessage();
        message.setType(type);
        message.setKeys(keys);
        return message;
    }

    @Test
    void aMultiPutDropsItsKeysAndARemoveAllDropsEverything() {
        Cache<String, String> cache = Caffeine.newBuilder().build();
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");
        strategy.invalidateLocalCache(cache, "default", "n", message(CacheMessage.TYPE_PUT_ALL, "a", "b"));
        assertThat(cache.asMap()).containsOnlyKeys("c");
        strategy.invalidateLocalCache(cache, "default", "n", message(CacheMessage.TYPE_REMOVE_ALL));
        assertThat(cache.asMap()).isEmpty();
    }
}
