/*
 * Registers a request-logging interceptor with Spring MVC unless the property
 * xforce.tenant.security.starter.interceptors.enable is set to false; it is on when absent.
 * addInterceptors obtains a RequestLoggerInterceptor from requestLoggerInterceptor and adds it to
 * the registry for all handler mappings.
 */
package com.calnelor.tenant.security.logger.servlet.config;

import com.calnelor.tenant.security.logger.servlet.web.interceptor.RequestLoggerInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@ConditionalOnExpression("${xforce.tenant.security.starter.interceptors.enable:true}")
public class TenantLoggerInterceptorConfig implements WebMvcConfigurer {

    private static final Logger logger = LoggerFactory.getLogger(TenantLoggerInterceptorConfig.class);

    public TenantLoggerInterceptorConfig() {
        logger.info("tenant-security.TenantLoggerInterceptorConfig initialized");
    }

    /**
     * Not annotated as a bean method, so each call builds a new, container-unmanaged interceptor.
     */
    public RequestLoggerInterceptor requestLoggerInterceptor(){
        logger.info("logger init bean:RequestLoggerInterceptor");
        return new RequestLoggerInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        logger.info("logger registry interceptor:RequestLoggerInterceptor");
        // Lower order values run first, so LOWEST_PRECEDENCE - 10 puts this ahead of interceptors
        // left at the default lowest precedence.
        registry.addInterceptor(requestLoggerInterceptor()).order(Ordered.LOWEST_PRECEDENCE - 10);
    }
}
