package com.calnelor.tenant.security.client.service;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.calnelor.tenant.security.client.config.OauthClientProperties;

import java.time.Duration;
import java.time.temporal.ChronoUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class ClientService {
    private final RestTemplate restTemplate;
    private final OauthClientProperties clientProperties;
    private final LoadingCache<String, String> cache;

    public ClientService(RestTemplate restTemplate, OauthClientProperties clientProperties) {
        this.restTemplate = restTemplate;
        this.clientProperties = clientProperties;
        // Expiry counts from when the token was fetched, so it is refetched at least once per
        // configured interval. Only one entry is kept.
        this.cache = CacheBuilder.newBuilder().maximumSize(1).expireAfterWrite(Duration.of(clientProperties.getExpireHours(), ChronoUnit.HOURS)).build(loader);
    }

    /**
     * Field initializers run before the constructor body, so this is already set when the cache is
     * built.
     */
    private final CacheLoader<String, String> loader = new CacheLoader<String, String>() {
        @Override
        public String load(String clientId) {
            // The key is ignored; the request always uses the configured params.
            return fetchToken();
        }
    };

    public String token() {
        // Without a client id, returns null and makes no request. A failed fetch is not cached and
        // gives null, so the call goes out without a token and the next call fetches again.
        if (clientProperties.getParams() != null && !StringUtils.isBlank((clientProperties.getParams().getClientId()))) {
            try {
                return this.cache.getUnchecked(clientProperties.getParams().getClientId());
            } catch (CacheLoader.InvalidCacheLoadException e) {
                return null;
            }
        }
        return null;
    }

    public void refresh() {
        this.cache.invalidateAll();
    }

    private String fetchToken() {
        try {
            ResponseEntity<String> responseEntity = restTemplate.postForEntity(clientProperties.getRequestUrl(), clientProperties.getParams(), String.class);
            // Any status other than 200, including other 2xx, yields null.
            if (!HttpStatus.OK.equals(responseEntity.getStatusCode())) {
                return null;
            }
            return responseEntity.getBody();
        } catch (RestClientException rce) {
            return null;
        }
    }
}
