package com.calnelor.tenant.security.client.starter.config;

import com.calnelor.tenant.security.client.starter.selectors.FeignInterceptorImportSelector;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Import;

/**
 * 注入类
 */
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Target({ ElementType.TYPE })
@Import({ FeignInterceptorImportSelector.class })
public @interface EnableAuthFeignInterceptor {
}
