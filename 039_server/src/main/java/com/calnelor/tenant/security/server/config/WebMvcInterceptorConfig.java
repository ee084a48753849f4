/*
 * Registers a user-context interceptor with Spring MVC by declaring it as a bean and then adding
 * that injected bean to the interceptor registry, so every request passes through it.
 */
package com.calnelor.tenant.security.server.config;

import com.calnelor.tenant.security.server.interceptor.UserContextInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * If the property is absent it defaults to true, so this configuration stays active unless the
 * property is set to false.
 */
@ConditionalOnExpression("${xforce.tenant.security.adapter.interceptors.enable:true}")
@Configuration
public class WebMvcInterceptorConfig implements WebMvcConfigurer {

    private static final Logger logger = LoggerFactory.getLogger(WebMvcInterceptorConfig.class);

    /**
     * Receives the bean built by the factory method below, so the registry gets the
     * container-managed instance.
     */
    @Autowired
    private UserContextInterceptor userContextInterceptor;

    @Bean
    public UserContextInterceptor userContextInterceptor() {
        logger.info("init bean:UserContextInterceptor");

        return new UserContextInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        logger.info("registry interceptor:UserContextInterceptor");

        // With no path patterns added, the interceptor applies to all request paths.
        registry.addInterceptor(userContextInterceptor);
    }

}
