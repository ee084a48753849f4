/*
 * Annotation for a configuration class that makes Spring run FeignInterceptorImportSelector, so
 * MicroServiceFeignInterceptor becomes a bean and outgoing Feign calls carry the current user's
 * token.
 */
package com.calnelor.tenant.security.client.adapter.config;

import com.calnelor.tenant.security.client.adapter.selectors.FeignInterceptorImportSelector;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ ElementType.TYPE })
@Import(FeignInterceptorImportSelector.class)
public @interface EnableAuthFeignInterceptor {
}
