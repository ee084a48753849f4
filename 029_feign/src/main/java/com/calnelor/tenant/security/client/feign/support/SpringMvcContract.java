package com.calnelor.tenant.security.client.feign.support;

import java.util.List;
import java.util.Properties;

import org.springframework.cloud.openfeign.AnnotatedParameterProcessor;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.core.convert.ConversionService;
import org.springframework.core.env.PropertiesPropertySource;

/**
 * Spring MVC annotation contract whose ${...} placeholders in mappings resolve against the given
 * Properties, so that clients built outside a Spring context resolve them too.
 */
public class SpringMvcContract extends org.springframework.cloud.openfeign.support.SpringMvcContract {

    public SpringMvcContract(List<AnnotatedParameterProcessor> annotatedParameterProcessors,
                             ConversionService conversionService, Properties properties) {
        super(annotatedParameterProcessors, conversionService);
        GenericApplicationContext placeholders = new GenericApplicationContext();
        placeholders.getEnvironment().getPropertySources()
                .addFirst(new PropertiesPropertySource("feignContractProperties", properties));
        setResourceLoader(placeholders);
    }
}
