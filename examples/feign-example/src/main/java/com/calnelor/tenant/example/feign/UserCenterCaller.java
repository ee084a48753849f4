/*
 * Reads the current user from UserInfoHolder and asks the user center for that user's details. The
 * Feign path returns the result from the response envelope. The tenantRestTemplate path builds its
 * own headers and returns the raw JSON body. That path also adds the service token from the tenant
 * client service, under the APPID token header name, but only when a token is available. Both
 * methods need a user in the holder before they are called.
 */
package com.calnelor.tenant.example.feign;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.tenant.security.client.service.ClientService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.UserType;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

/**
 * Asks the user center about the current user (UserInfoHolder), through UserFeignClient or through
 * tenantRestTemplate.
 */
@Component
public class UserCenterCaller {
    private final UserFeignClient userFeignClient;
    private final RestTemplate tenantRestTemplate;
    private final ClientService clientService;
    /**
     * This is the base URL of the user center, from the property xforce.tenant.user-center.url.
     */
    private final String userCenterUrl;

    public UserCenterCaller(UserFeignClient userFeignClient,
                            @Qualifier("tenantRestTemplate") RestTemplate tenantRestTemplate,
                            @Qualifier("tenantClientService") ClientService clientService,
                            @Value("${xforce.tenant.user-center.url}") String userCenterUrl) {
        this.userFeignClient = userFeignClient;
        this.tenantRestTemplate = tenantRestTemplate;
        this.clientService = clientService;
        this.userCenterUrl = userCenterUrl;
    }

    /**
     * The starter's interceptors add the user's token, the user info and the service token.
     */
    public UserDto<?, ?, ?> userInfo(int extraInfo) {
        IAuthorizedUser<?, ?> user = UserInfoHolder.get();
        // The fourth argument is passed as null. extraInfo selects which extra details the reply
        // carries; the example asks for companies and resources.
        ResponseEntity<UserDto> reply = userFeignClient.info(user.getTenantId(), user.getId(), user.getLoginId(), null, extraInfo);
        // Only the result is returned and the envelope is not inspected here. Error statuses reach
        // the caller as exceptions, and the tests see a 404 as a TenantFeignException.
        return reply.getResult();
    }

    /**
     * A RestTemplate has no Feign interceptors, so the service token is set here.
     */
    public String userInfoJson(int extraInfo) {
        IAuthorizedUser<?, ?> user = UserInfoHolder.get();
        HttpHeaders headers = new HttpHeaders();
        // token() can return null, as it does when the token request fails. The header is then
        // left out rather than sent with a null value.
        String serviceToken = clientService.token();
        if (serviceToken != null) {
            headers.set(UserType.APPID.tokenKey(), serviceToken);
        }
        // The path variables are filled in order. For example, tenant 7, user 101 and extras 0
        // give <url>/api/7/users/101?extraInfo=0. The body is returned as a String without
        // parsing.
        return tenantRestTemplate.exchange(userCenterUrl + "/api/{tenantId}/users/{userId}?extraInfo={extraInfo}",
                HttpMethod.GET, new HttpEntity<>(headers), String.class, user.getTenantId(), user.getId(), extraInfo).getBody();
    }
}
