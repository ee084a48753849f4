/*
 * Fetches extra information about the current user from the tenant app with one GET call and
 * parses the JSON reply into GetUserExtraInfoResponse. The base URL and path come from
 * configuration, the requested dimension goes in as a query parameter, and the caller's token and
 * user info are forwarded as headers named by UserType.USER.
 */
package com.calnelor.tenant.security.server.client.service;

import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.server.client.model.GetUserExtraInfoResponse;

import io.tordenor.web.utils.JsonUtils;

import java.net.URI;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Service
public class UserExtraInfoClient {

    private final static Logger logger = LoggerFactory.getLogger(UserExtraInfoClient.class);

    private final RestTemplate restTemplate;

    @Value("${xforce.tenant.tenant-app.url:http://tenant-app:8080}")
    private String serviceUrl;

    @Value("${xforce.tenant.tenant-app.user-info-path:/app/users/current}")
    private String userInfoPath;

    public UserExtraInfoClient(@Qualifier("tenantRestTemplate") RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    public GetUserExtraInfoResponse extraInfo(String token, String userInfo, int extraInfoDimension) {
        logger.info("token present = " + StringUtils.isNotBlank(token));
        logger.info("userInfo = " + userInfo);
        // Base and path are joined with no separator added, so the path must begin with a slash;
        // with the default path and dimension 3 the request ends in
        // /app/users/current?extraInfo=3.
        String url = this.serviceUrl + userInfoPath;
        logger.info("url = " + url);
        URI uri = UriComponentsBuilder.fromUriString(url)
                .queryParam("extraInfo", extraInfoDimension)
                .build()
                .toUri();

        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A null or blank token or user info is left out rather than sent as an empty header.
        if (StringUtils.isNotBlank(token)) {
            headers.add(UserType.USER.tokenKey(), token);
        }
        if (StringUtils.isNotBlank(userInfo)) {
            headers.add(UserType.USER.userinfoKey(), userInfo);
        }

        HttpEntity<?> request = new HttpEntity<>(headers);

        // The body is read as a raw String so it can be logged before JsonUtils turns it into the
        // response type.
        ResponseEntity<String> responseEntity = restTemplate.exchange(uri, HttpMethod.GET, request, String.class);
        String body = responseEntity.getBody();
        // Only a 2xx reply is parsed; any other status that reaches here is logged and null is
        // returned, so callers must handle null.
        if (responseEntity.getStatusCode().is2xxSuccessful()) {
            logger.info("responseEntity.body = " + body);
            return JsonUtils.fromJson(body, GetUserExtraInfoResponse.class);
        }
        else {
            logger.warn("request " + uri + " faild (reponse.status: " + responseEntity.getStatusCodeValue());
        }
        return null;
    }
}
