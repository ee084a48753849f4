/*
 * Reads the token of the USER type only, and never the app key, from a reactive request.
 */
package com.calnelor.tenant.security.starter.webflux.adapter;

import com.calnelor.tenant.security.core.domain.UserType;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpCookie;
import org.springframework.http.server.reactive.ServerHttpRequest;

/**
 * 从请求中读取用户令牌：依次查找 Cookie、Header、请求参数
 */
public class RequestTokenUtils {

    public static String getToken(ServerHttpRequest request) {
        String tokenKey = UserType.USER.tokenKey();
        HttpCookie tokenCookie = request.getCookies().getFirst(tokenKey);
        // An empty cookie value does not count, so the header is tried next.
        if (tokenCookie != null && StringUtils.isNotEmpty(tokenCookie.getValue())) {
            return tokenCookie.getValue();
        }
        String token = request.getHeaders().getFirst(tokenKey);
        if (StringUtils.isEmpty(token)) {
            // Returns the first query value, or null when all three places lack the key.
            token = request.getQueryParams().getFirst(tokenKey);
        }
        return token;
    }
}
