package com.calnelor.tenant.data.auth.cache.strategy.caffeine;

import cn.hutool.core.util.StrUtil;

import com.alicp.jetcache.support.CacheMessage;
import com.github.benmanes.caffeine.cache.Cache;
import com.calnelor.tenant.data.auth.cache.strategy.LocalCacheInvalidateStrategy;
import com.calnelor.tenant.data.exception.DataCoreException;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述:  caffeine 缓存失效策略
 */
public class CaffeineInvalidateStrategy implements LocalCacheInvalidateStrategy {
    private static final Logger log = LoggerFactory.getLogger(CaffeineInvalidateStrategy.class);

    /**
     * 失效对应策略
     * @param cache         缓存
     * @param area          area
     * @param cacheName     缓存名称
     * @param cacheMessage  缓存信息
     */
    @SuppressWarnings("unchecked")
    @Override
    public void invalidateLocalCache(Cache<String, String> cache, String area, String cacheName, CacheMessage cacheMessage) {
        int cacheType = cacheMessage.getType();
        switch (cacheType) {
            // 1、2、3: 按key失效
            case 1:
            case 2:
            case 3:
                // Types 1, 2 and 3 share this path. Each key is turned into a string and blank keys
                // are skipped, so an empty key array invalidates nothing.
                Arrays.stream(cacheMessage.getKeys())
                        .map(key -> StrUtil.toString(key))
                        .filter(StrUtil::isNotBlank)
                        .forEach(cache::invalidate);
                break;
            // 4: 全部失效
            case 4:
                // Clears every entry of this local cache, whatever keys the message carries.
                cache.invalidateAll();
                break;
            default:
                // Any other message type throws instead of being ignored.
                throw new DataCoreException("缓存类型不正确");
        }
    }

}
