/*
 * Used through EnableAuthFeignInterceptor's @Import, it makes Spring register
 * MicroServiceFeignInterceptor as a bean, and it ignores the annotated class's metadata.
 */
package com.calnelor.tenant.security.client.adapter.selectors;

import com.calnelor.tenant.security.client.adapter.interceptor.MicroServiceFeignInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

public class FeignInterceptorImportSelector implements ImportSelector {
    private Logger logger = LoggerFactory.getLogger(FeignInterceptorImportSelector.class);

    @Override
    public String[] selectImports(AnnotationMetadata importingClassMetadata) {
        logger.info("--------启用用户下文--------");
        // Returning the class name rather than an instance lets Spring create and manage the
        // interceptor bean.
        return new String[]{MicroServiceFeignInterceptor.class.getName()};
    }
}
