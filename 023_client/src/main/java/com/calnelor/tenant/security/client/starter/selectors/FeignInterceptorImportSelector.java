/*
 * Tells Spring which class to add when the annotation imports this selector: it logs one line and
 * returns the fully qualified name of MicroServiceFeignInterceptor for Spring to register.
 */
package com.calnelor.tenant.security.client.starter.selectors;

import com.calnelor.tenant.security.client.adapter.interceptor.MicroServiceFeignInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.ImportSelector;
import org.springframework.core.type.AnnotationMetadata;

@SuppressWarnings("AlibabaClassNamingShouldBeCamel")
public class FeignInterceptorImportSelector implements ImportSelector {
    private Logger logger = LoggerFactory.getLogger(FeignInterceptorImportSelector.class);

    @Override
    public String[] selectImports(AnnotationMetadata importingClassMetadata) {
        logger.info("--------启用用户下文--------");
        // The importing class's metadata is ignored, so every importer gets the same single
        // interceptor.
        return new String[] { MicroServiceFeignInterceptor.class.getName() };
    }

}
