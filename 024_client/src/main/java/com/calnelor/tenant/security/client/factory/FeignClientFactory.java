/*
 * Builds Feign client proxies against one base URI without Spring wiring. install turns the
 * factory's fields into a Feign builder and stores it in a static slot. buildApi then targets that
 * builder at the factory's URI and caches each proxy by interface name. The builder and the cache
 * are both static, so every factory instance shares them: install must run before buildApi, and
 * later installs keep the first builder.
 */
package com.calnelor.tenant.security.client.factory;

import com.calnelor.tenant.security.client.feign.config.XforceDataWebProperties;
import com.calnelor.tenant.security.client.feign.interceptor.TenantTokenRequestInterceptor;
import com.calnelor.tenant.security.client.feign.utils.FeignUtils;
import com.calnelor.tenant.security.client.service.ClientService;

import feign.Feign;
import feign.okhttp.OkHttpClient;

import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import lombok.AllArgsConstructor;
import lombok.Builder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.data.web.SpringDataWebProperties;

@Builder
@AllArgsConstructor
public class FeignClientFactory {

    private static final Logger log = LoggerFactory.getLogger(FeignClientFactory.class);

    private OkHttpClient client;
    /**
     * Defaults to true when the Lombok builder leaves it unset; true adds the tenant token
     * interceptor to the built Feign builder.
     */
    @Builder.Default
    private boolean needAccessToken = true;
    private String uri;
    private Properties properties;
    private ClientService clientService;
    private XforceDataWebProperties xforceDataWebProperties;
    private SpringDataWebProperties springDataWebProperties;
    /**
     * Set by the first install call only and shared by all instances.
     */
    private static Feign.Builder INSTANCE = null;
    // built clients, cached by canonical class name
    private static final Map<String, Object> CLIENT_MAP = new ConcurrentHashMap<>();

    public void install() {
        // A builder that is already installed, by any instance, is kept, and the settings of this
        // call are ignored.
        if (INSTANCE != null) {
            return;
        }
        INSTANCE = toBuilder();
    }

    public <T> T buildApi(Class<T> clazz) {
        String className = clazz.getCanonicalName();
        // Cached proxies are looked up by canonical name, so a second factory with another URI
        // gets the first proxy for the same interface.
        if (CLIENT_MAP.containsKey(className)) {
            return (T) CLIENT_MAP.get(className);
        }
        // Throws NullPointerException if install has not run yet, because INSTANCE is still null.
        T client = INSTANCE.target(clazz, uri);
        CLIENT_MAP.put(className, client);
        return client;
    }

    private Feign.Builder toBuilder() {
        // Hands FeignUtils an empty Properties object instead of null when none were supplied.
        if (properties == null) {
            properties = new Properties();
        }
        log.info("uri: {}", uri);
        log.info("needAccessToken: {}", needAccessToken);
        String pageParameter;
        String sizeParameter;
        String sortParameter;
        boolean oneIndexedParameters;
        // All four values come from the first non-null source, xforce before Spring Data, without
        // mixing fields between them; with neither source, the names page, size and sort and
        // zero-based pages are used.
        if (xforceDataWebProperties != null) {
            pageParameter = xforceDataWebProperties.getPageable().getPageParameter();
            sizeParameter = xforceDataWebProperties.getPageable().getSizeParameter();
            sortParameter = xforceDataWebProperties.getSort().getSortParameter();
            oneIndexedParameters = xforceDataWebProperties.getPageable().isOneIndexedParameters();
        } else if (springDataWebProperties != null) {
            pageParameter = springDataWebProperties.getPageable().getPageParameter();
            sizeParameter = springDataWebProperties.getPageable().getSizeParameter();
            sortParameter = springDataWebProperties.getSort().getSortParameter();
            oneIndexedParameters = springDataWebProperties.getPageable().isOneIndexedParameters();
        } else {
            pageParameter = "page";
            sizeParameter = "size";
            sortParameter = "sort";
            oneIndexedParameters = false;
        }
        log.info("pageParameter: {}, sizeParameter = {}, sortParameter = {}, oneIndexedParameters = {}",
                pageParameter, sizeParameter, sortParameter, oneIndexedParameters);
        Feign.Builder feignBuilder;
        // With a token, the client service goes to FeignUtils and also into the added interceptor;
        // without one, the FeignUtils overload that takes no client service is used.
        if (needAccessToken) {
            feignBuilder =
                    FeignUtils.of(this.client, this.clientService, this.properties, pageParameter, sizeParameter, sortParameter, oneIndexedParameters);
            TenantTokenRequestInterceptor tenantTokenRequestInterceptor = TenantTokenRequestInterceptor.builder()
                    .clientService(this.clientService)
                    .build();
            feignBuilder.requestInterceptor(tenantTokenRequestInterceptor);
        } else {
            feignBuilder = FeignUtils.of(this.client, this.properties, pageParameter, sizeParameter, sortParameter,
                    oneIndexedParameters);
        }
        return feignBuilder;
    }

}
