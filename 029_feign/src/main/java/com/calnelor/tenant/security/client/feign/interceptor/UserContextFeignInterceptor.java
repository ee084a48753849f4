/*
 * Attaches the current user to every outgoing Feign request. apply reads the user from
 * UserInfoHolder, writes it as JSON through the TokenView view, passes that string through
 * CompressionUtils.encode and sets the result as the header named by UserType.USER.userinfoKey().
 */
package com.calnelor.tenant.security.client.feign.interceptor;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import io.tordenor.web.utils.JsonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * handle UserContext feign header
 */
public class UserContextFeignInterceptor implements RequestInterceptor {
    @SuppressWarnings("WeakerAccess")
    private final static Logger log = LoggerFactory.getLogger(UserContextFeignInterceptor.class);

    public UserContextFeignInterceptor() {
        log.info("UserContextFeignInterceptor initialized");
    }
    @Override
    public void apply(RequestTemplate requestTemplate) {
        IAuthorizedUser userInfo = UserInfoHolder.get();
        // When no user is on the holder, the request goes out without the header.
        if (null != userInfo) {
            try {
                String value = CompressionUtils.encode(JsonUtils.toJson(userInfo, TokenView.class));
                requestTemplate.header(UserType.USER.userinfoKey(), value);
            } catch (Exception e) {
                // Serialisation or encoding failures are logged and swallowed, so the request
                // still proceeds without the user header.
                log.error(e.getMessage(), e);
            }
        }
    }
}
