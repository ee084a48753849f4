/*
 * Sends a CheckExistsResourceRequest as a JSON POST to a configurable user center endpoint and
 * returns the decoded CheckExistsResourceResponse. It forwards the same token and user info
 * headers as the extra-info client, with names taken from UserType.USER, and uses the shared
 * tenantRestTemplate bean.
 */
package com.calnelor.tenant.security.server.client.service;

import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.server.client.model.CheckExistsResourceRequest;
import com.calnelor.tenant.security.server.client.model.CheckExistsResourceResponse;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class UserResourceClient {

    private final static Logger logger = LoggerFactory.getLogger(UserResourceClient.class);

    private final RestTemplate restTemplate;

    @Value("${xforce.tenant.user-center-app.url:http://user-center-service:8080}")
    private String serviceUrl;

    @Value("${xforce.tenant.user-center-app.check-resource.url:/api/v1/user/check-resource}")
    private String servicePath;

    public UserResourceClient(@Qualifier("tenantRestTemplate") RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public CheckExistsResourceResponse checkExistsResource(String token, String userInfo, CheckExistsResourceRequest msCheckExistsResourceRequest) {
        String url = this.serviceUrl + servicePath;
        logger.info("url = " + url);
        // No query parameters are added; the builder only turns the joined base and path into a
        // URI, so the configured path must start with a slash.
        URI uri = UriComponentsBuilder.fromUriString(url)
                .build()
                .toUri();
        HttpHeaders requestHeaders = new HttpHeaders();
        requestHeaders.setContentType(MediaType.APPLICATION_JSON);
        // Headers are added only when non-blank, so a missing token or user info is simply not
        // sent.
        if (StringUtils.isNotBlank(token)) {
            requestHeaders.add(UserType.USER.tokenKey(), token);
        }
        if (StringUtils.isNotBlank(userInfo)) {
            requestHeaders.add(UserType.USER.userinfoKey(), userInfo);
        }
        HttpEntity<CheckExistsResourceRequest> requestEntity = new HttpEntity<>(msCheckExistsResourceRequest,
                requestHeaders);

        // The template converts the JSON reply straight into CheckExistsResourceResponse, so no
        // raw body is available to log here.
        ResponseEntity<CheckExistsResourceResponse> responseEntity = restTemplate.postForEntity(uri, requestEntity, CheckExistsResourceResponse.class);
        // Only a 2xx status yields the body, which can itself be null for an empty reply; any
        // other status is logged with the URL and gives null.
        if (responseEntity.getStatusCode().is2xxSuccessful()) {
            return responseEntity.getBody();
        } else {
            logger.warn("request " + url + " faild (reponse.status: " + responseEntity.getStatusCodeValue());
        }
        return null;
    }
}
