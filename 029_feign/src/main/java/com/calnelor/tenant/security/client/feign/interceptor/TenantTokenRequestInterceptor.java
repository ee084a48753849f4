package com.calnelor.tenant.security.client.feign.interceptor;

import com.calnelor.tenant.security.client.service.ClientService;
import com.calnelor.tenant.security.core.domain.UserType;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import lombok.Builder;

/**
 * Adds the cached service token (OAuth client credentials) to every outgoing Feign request. When no
 * token can be had, the request goes out without it.
 */
@Builder
public class TenantTokenRequestInterceptor implements RequestInterceptor {

    private final ClientService clientService;

    @Override
    public void apply(RequestTemplate requestTemplate) {
        String token = clientService.token();
        if (token != null) {
            requestTemplate.header(UserType.APPID.tokenKey(), token);
        }
    }
}
