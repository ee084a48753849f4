package com.calnelor.tenant.security.client.config;

import okhttp3.OkHttpClient;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * The shared OkHttp client that tenantRestTemplate, the tenant Feign client and ClientService send
 * their requests through.
 */
@Configuration(proxyBeanMethods = false)
public class TenantOkHttpConfiguration {

    @Bean(name = "tenantOkHttpClient")
    public OkHttpClient tenantOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }
}
