/*
 * Gives Spring an application cache service built with the application context, registered only
 * when configuration switches caching on.
 */
package com.calnelor.tenant.data.auth.config;

import com.calnelor.tenant.data.auth.cache.impl.ApplicationCacheServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * If uc.cache.enabled is missing or set to anything but true, Spring skips this class and creates
 * no cache service bean here.
 */
@Configuration
@ConditionalOnProperty(
        prefix = "uc.cache",
        name = {"enabled"},
        havingValue = "true"
)
public class CacheConfig {

    private final ApplicationContext applicationContext;

    public CacheConfig(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Bean
    public ApplicationCacheServiceImpl applicationCacheService() {
        return new ApplicationCacheServiceImpl(applicationContext);
    }
}
