/*
 * Builds the RestTemplate bean named tenantRestTemplate, whose HTTP calls go through the
 * OkHttpClient bean qualified as tenantOkHttpClient via Spring's OkHttp3 request factory.
 */
package com.calnelor.tenant.security.client.config;

import okhttp3.OkHttpClient;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * With proxyBeanMethods false, a direct Java call to tenantRestTemplate() returns a new instance
 * rather than the container's singleton.
 */
@Configuration(proxyBeanMethods = false)
public class RestTemplateConfiguration {

  @Bean(name = "tenantRestTemplate")
  public RestTemplate tenantRestTemplate(@Qualifier(value = "tenantOkHttpClient") OkHttpClient httpClient) {
    return new RestTemplate(new OkHttp3ClientHttpRequestFactory(httpClient));
  }

}
