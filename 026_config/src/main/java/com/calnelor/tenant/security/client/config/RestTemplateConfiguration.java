/*
 * Registers a RestTemplate bean whose requests go through the OkHttpClient bean named
 * "tenantOkHttpClient", adapted by Spring's OkHttp3ClientHttpRequestFactory, and declares ordering
 * after OkHttpConfiguration, which supplies that client.
 */
package com.calnelor.tenant.security.client.config;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * With proxyBeanMethods false, calling a bean method directly builds a new object instead of
 * returning the container's bean.
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(OkHttpConfiguration.class)
public class RestTemplateConfiguration {
    private static final Logger logger = LoggerFactory.getLogger(RestTemplateConfiguration.class);

    {
        logger.info("RestTemplateConfiguration initialized");
    }

    @Bean(name = "tenantRestTemplate")
    public RestTemplate tenantRestTemplate(@Qualifier("tenantOkHttpClient") OkHttpClient tenantOkHttpClient) {
        return new RestTemplate(new OkHttp3ClientHttpRequestFactory(tenantOkHttpClient));
    }
}
