/*
 * Marker annotation for configuration classes that imports the Feign interceptors picked by
 * FeignInterceptorImportSelector and binds OauthClientProperties.
 */
package com.calnelor.tenant.security.client.config;

import com.calnelor.tenant.security.client.selectors.FeignInterceptorImportSelector;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Import;

/**
 * Limited to types and kept at runtime so Spring can read it while processing configuration.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Import(FeignInterceptorImportSelector.class)
@EnableConfigurationProperties({OauthClientProperties.class})
public @interface EnableAuthFeignInterceptor {
}
