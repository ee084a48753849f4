package com.calnelor.tenant.security.server.adapter;

import com.calnelor.tenant.security.core.domain.UserType;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.util.WebUtils;

/**
 * Finds the token a request carries: for each user type (user, then app), its token key as a
 * cookie, a header or a parameter, in that order. Null when there is none.
 */
public class RequestTokenUtils {

    public static String getToken(HttpServletRequest request) {
        for (UserType userType : UserType.values()) {
            String key = userType.tokenKey();
            Cookie cookie = WebUtils.getCookie(request, key);
            String token = cookie != null && StringUtils.isNotEmpty(cookie.getValue()) ? cookie.getValue() : request.getHeader(key);
            if (StringUtils.isEmpty(token)) {
                token = WebUtils.findParameterValue(request, key);
            }
            if (StringUtils.isNotBlank(token)) {
                return token;
            }
        }
        return null;
    }
}
