/*
 * Exposes a table of every Spring MVC handler in the application, keyed by URL pattern and HTTP
 * method. Each entry gives a display name, the handling class and method, whether @WithoutAuth is
 * present, and any @Authorization resource codes. The table is read from
 * RequestMappingHandlerMapping on the first call and cached in a volatile field, so later calls
 * return the same map without rebuilding it.
 */
package com.calnelor.tenant.security.server.controller;

import com.calnelor.tenant.security.core.annotation.Authorization;
import com.calnelor.tenant.security.core.annotation.WithoutAuth;
import com.calnelor.tenant.security.core.domain.AuthorizationInfo;
import com.calnelor.tenant.security.core.domain.AuthorizationUri;

import io.swagger.annotations.ApiOperation;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

@RestController
public class RequestMappingsController {

    @Autowired
    private RequestMappingHandlerMapping requestMappingHandlerMapping;

    /**
     * Null means not yet built; volatile lets a map assigned by one request thread be seen by
     * others. Two first calls at once may each build a table, and the later assignment is kept.
     */
    volatile Map<AuthorizationUri, AuthorizationInfo> mappings = null;

    @RequestMapping(name = "请求资源表", value = "/request_mappings")
    public Map<AuthorizationUri, AuthorizationInfo> mappings() {
        if (this.mappings != null) {
            return this.mappings;
        }
        Map<AuthorizationUri, AuthorizationInfo> result = new ConcurrentHashMap<>();
        //获取url与类和方法的对应信息
        Map<RequestMappingInfo, HandlerMethod> handlerMethods = this.requestMappingHandlerMapping.getHandlerMethods();

        for (Map.Entry<RequestMappingInfo, HandlerMethod> requestMappingInfoEntry : handlerMethods.entrySet()) {
            RequestMappingInfo requestMappingInfo = requestMappingInfoEntry.getKey();
            String requestName = null;
            HandlerMethod handlerMethod = requestMappingInfoEntry.getValue();
            // The display name comes from the @ApiOperation value when that annotation is present;
            // only without it does the code fall back to the name given in the request mapping,
            // such as the one on this endpoint.
            if (handlerMethod.hasMethodAnnotation(ApiOperation.class)) {
                ApiOperation apiOperation = handlerMethod.getMethodAnnotation(ApiOperation.class);
                requestName = apiOperation.value();
            }
            if (requestName == null) {
                requestName = requestMappingInfo.getName();
            }
            // For this endpoint the result is RequestMappingsController.mappings.
            String methodName = handlerMethod.getBeanType().getSimpleName() + "." + handlerMethod.getMethod().getName();

            Set<String> patterns = requestMappingInfo.getPatternValues();
            // One entry is made per pattern and HTTP method pair. Two patterns each with GET and
            // POST give four entries. A mapping with no method restriction, such as
            // /request_mappings itself, gets an entry for every HTTP method.
            for (String pattern : patterns) {
                Set<RequestMethod> methods = requestMappingInfo.getMethodsCondition().getMethods();
                if (methods.isEmpty()) {
                    methods = EnumSet.allOf(RequestMethod.class);
                }
                for (RequestMethod method : methods) {
                    boolean isWithoutAuth = false;
                    if (handlerMethod.hasMethodAnnotation(WithoutAuth.class)) {
                        isWithoutAuth = true;
                    }
                    AuthorizationUri authorizationUri = new AuthorizationUri(pattern, method);
                    String[] resourceCodes = null;
                    // resourceCodes stays null for handlers without @Authorization, which is not
                    // the same as an empty array of codes.
                    if (handlerMethod.hasMethodAnnotation(Authorization.class)) {
                        Authorization authorization = handlerMethod.getMethodAnnotation(Authorization.class);
                        if (authorization != null) {
                            resourceCodes = authorization.value();
                        }
                    }

                    AuthorizationInfo authorizationInfo = new AuthorizationInfo(requestName, methodName, isWithoutAuth, resourceCodes);

                    // put replaces any earlier entry with an equal key, so the last handler seen
                    // for a pattern and method is kept.
                    result.put(authorizationUri, authorizationInfo);
                }
            }
        }
        // The field is set only after the loop finishes, so a reader never sees a partly filled
        // table through it.
        this.mappings = result;
        return result;
    }

}
