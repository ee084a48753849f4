/*
 * Turns a Spring MVC handler mapping into a map keyed by path pattern and HTTP method. Each
 * handler method gets one AuthorizationInfo, which is shared by all of its keys.
 */
package com.calnelor.tenant.security.autoscan.utils;

import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;
import com.calnelor.tenant.security.core.annotation.Authorization;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;
import com.calnelor.tenant.security.core.domain.AuthorizationInfo;
import com.calnelor.tenant.security.core.domain.AuthorizationUri;

import io.swagger.annotations.ApiOperation;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.springframework.context.ApplicationContext;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Reads the app's routes: one entry per path pattern and HTTP method, with the route's name
 * (@ApiOperation or the mapping name), its handler (Class.method), whether it is open without login
 * and its resource codes (@Authorization, else @AuthorizedDefinition).
 */
public final class AuthorizationInfoUtils {

    private AuthorizationInfoUtils() {
    }

    /**
     * @param handlerMapping the MVC mapping to read; null takes the context's requestMappingHandlerMapping
     */
    public static Map<AuthorizationUri, AuthorizationInfo> getAuthorizationUriAuthorizationInfoMap(
            ApplicationContext applicationContext, RequestMappingHandlerMapping handlerMapping) {
        // Looks the bean up by name. The lookup throws if the context has no such bean.
        if (null == handlerMapping) {
            handlerMapping = applicationContext.getBean("requestMappingHandlerMapping", RequestMappingHandlerMapping.class);
        }
        Map<AuthorizationUri, AuthorizationInfo> mappings = new HashMap<>();
        for (Map.Entry<RequestMappingInfo, HandlerMethod> entry : handlerMapping.getHandlerMethods().entrySet()) {
            RequestMappingInfo info = entry.getKey();
            HandlerMethod handlerMethod = entry.getValue();
            ApiOperation apiOperation = handlerMethod.getMethodAnnotation(ApiOperation.class);
            // An @ApiOperation value takes precedence over the mapping name. The mapping name may
            // be null.
            String requestName = null != apiOperation ? apiOperation.value() : info.getName();
            String methodName = handlerMethod.getBeanType().getSimpleName() + "." + handlerMethod.getMethod().getName();
            AuthorizedDefinition definition = handlerMethod.getMethodAnnotation(AuthorizedDefinition.class);
            Authorization authorization = handlerMethod.getMethodAnnotation(Authorization.class);
            // @Authorization wins over @AuthorizedDefinition. With neither annotation, the
            // resource codes are null.
            String[] resourceCodes = null != authorization ? authorization.value()
                    : null != definition ? definition.resources() : null;
            // A definition counts as open only when it turns off both authentication and
            // authorization. Turning off just one is not enough.
            boolean withoutAuth = handlerMethod.hasMethodAnnotation(WithoutAuth.class)
                    || (null != definition && !definition.authentication() && !definition.authorization());
            Set<RequestMethod> methods = info.getMethodsCondition().getMethods();
            // A mapping with no method condition matches every method. For example, /a with no
            // method gets one entry for each of the eight RequestMethod values.
            if (methods.isEmpty()) {
                methods = EnumSet.allOf(RequestMethod.class);
            }
            for (String pattern : info.getPatternValues()) {
                for (RequestMethod method : methods) {
                    // A key that repeats across handlers keeps whichever entry is written last in
                    // the iteration order. For example, /users with GET and POST gives two keys
                    // with the same info.
                    mappings.put(new AuthorizationUri(pattern, method),
                            new AuthorizationInfo(requestName, methodName, withoutAuth, resourceCodes));
                }
            }
        }
        return mappings;
    }
}
