/*
 * Registers the request-logging interceptor with Spring MVC whenever the enable property is true
 * or absent. Spring calls addInterceptors, which builds an interceptor through
 * requestLoggerInterceptor() and ranks it near the end of the chain.
 */
package com.calnelor.tenant.security.logger.servlet.config;

import com.calnelor.tenant.security.logger.servlet.web.interceptor.RequestLoggerInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Logger interceptor configuration.
 */
@Configuration
@ConditionalOnExpression("${xforce.tenant.security.starter.interceptors.enable:true}")
public class TenantLoggerInterceptorConfig implements WebMvcConfigurer {

    private static final Logger log = LoggerFactory.getLogger(TenantLoggerInterceptorConfig.class);

    public TenantLoggerInterceptorConfig() {
        log.info("tenant-security.TenantLoggerInterceptorConfig initialized");
    }

    /**
     * There is no bean annotation, so this is a plain factory method: each call returns a new
     * instance, and addInterceptors is its only caller here.
     */
    public RequestLoggerInterceptor requestLoggerInterceptor() {
        log.info("logger init bean:RequestLoggerInterceptor");
        return new RequestLoggerInterceptor();
    }

    /**
     * request logger interceptor.
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        log.info("logger registry interceptor:RequestLoggerInterceptor");
        // The high order value sorts it after interceptors with lower values, so its preHandle
        // runs late in the chain and its afterCompletion early.
        registry.addInterceptor(requestLoggerInterceptor())
                .order(Integer.MAX_VALUE - 10);// sort, the lower the earlier
    }
}
