/*
 * Adds the current user's token, taken from UserInfoHolder, as a header on every outgoing Feign
 * request, with the header name given by UserType.USER.tokenKey().
 */
package com.calnelor.tenant.security.client.adapter.interceptor;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.UserType;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MicroServiceFeignInterceptor implements RequestInterceptor {
    private static final Logger logger = LoggerFactory.getLogger(MicroServiceFeignInterceptor.class);

    @Override
    public void apply(RequestTemplate requestTemplate) {
        IAuthorizedUser userInfo = UserInfoHolder.get();
        // With no current user, the request is sent without the token header.
        if(userInfo != null){
            try {
                requestTemplate.header(UserType.USER.tokenKey(), userInfo.token());
            }catch (Exception e){
                logger.error(e.getMessage(),e);
            }
        }

    }
}
