/*
 * When the enabling annotation is processed, Spring calls this selector, which returns the class
 * names of the microservice and tenant token Feign interceptors to register as beans.
 */
package com.calnelor.tenant.security.client.selectors;

import com.calnelor.tenant.security.client.adapter.interceptor.MicroServiceFeignInterceptor;
import com.calnelor.tenant.security.client.feign.interceptor.TenantTokenRequestInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

public class FeignInterceptorImportSelector implements ImportSelector {

    private Logger logger = LoggerFactory.getLogger(FeignInterceptorImportSelector.class);
    /**
     * Ignores the importing class's metadata, so every use imports the same two classes.
     */
    @Override
    public String[] selectImports(AnnotationMetadata importingClassMetadata) {
        logger.info("--------启用用户下文--------");
        // Uses Class.getName, giving fully qualified names as Spring expects.
        return new String[] {
                MicroServiceFeignInterceptor.class.getName(),
                TenantTokenRequestInterceptor.class.getName()
        };
    }
}
