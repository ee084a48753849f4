/*
 * Defines a Spring RestTemplate bean named tenantRestTemplate that sends its requests through the
 * OkHttpClient bean qualified as tenantOkHttpClient, and is declared to load after
 * TenantOkHttpConfiguration.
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
 * With proxyBeanMethods false, calling tenantRestTemplate directly creates a new instance instead
 * of returning the container's bean.
 */
@Configuration(proxyBeanMethods = false)
@AutoConfigureAfter(value = {TenantOkHttpConfiguration.class})
public class TenantRestTemplateConfiguration {

    private static final Logger log = LoggerFactory.getLogger(TenantRestTemplateConfiguration.class);

    public TenantRestTemplateConfiguration() {
        log.info("tenant-security.TenantRestTemplateConfiguration initialized");
    }

    @Bean(name = "tenantRestTemplate")
    public RestTemplate tenantRestTemplate(
        @Qualifier("tenantOkHttpClient")
            OkHttpClient tenantOkHttpClient) {
        // The request factory hands each request to the injected client, so its settings apply to
        // every call.
        return new RestTemplate(new OkHttp3ClientHttpRequestFactory(tenantOkHttpClient));
    }
}
