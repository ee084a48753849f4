/*
 * Logs one info line for each request that maps to a controller method, unless that method carries
 * LoggerIgnore. The handler comes from the exchange attribute, or else from the
 * requestMappingHandlerMapping bean. The line is built from the RequestMapping name, the path, the
 * HTTP method and the current user's id. The exchange then continues down the chain in every
 * branch.
 */
package com.calnelor.tenant.security.logger.webflux.filter;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.logger.annotation.LoggerIgnore;

import java.lang.reflect.Method;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.reactive.filter.OrderedWebFilter;
import org.springframework.http.HttpMethod;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.reactive.HandlerMapping;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.server.ServerWebExchange;
import org.springframework.web.server.WebFilterChain;

import reactor.core.publisher.Mono;

/**
 * Description: 请求记录过滤器
 */
public class RequestLoggerFilter implements OrderedWebFilter {

    private static final Logger log = LoggerFactory.getLogger(RequestLoggerFilter.class);

    /**
     * Lower order values run earlier, so this default places the filter ahead of most ordered
     * filters.
     */
    public static final int DEFAULT_ORDER = -10000;

    private int order = DEFAULT_ORDER;

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, WebFilterChain chain) {
        // ignore request with @LoggerIgnore annotation
        Object handler = exchange.getAttributes().get(HandlerMapping.BEST_MATCHING_HANDLER_ATTRIBUTE);
        // Web filters run before the dispatcher resolves the handler: resolve it here when no
        // earlier filter did.
        if (handler == null && exchange.getApplicationContext() != null) {
            // peek only returns the handler if the mapping's Mono has already emitted; otherwise
            // handler stays null and the request is not logged.
            handler = exchange.getApplicationContext().getBean("requestMappingHandlerMapping",
                    RequestMappingHandlerMapping.class).getHandler(exchange).toProcessor().peek();
        }
        // Only requests mapped to a HandlerMethod are logged; any other request passes through
        // unlogged.
        if (handler instanceof HandlerMethod) {
            HandlerMethod handlerMethod = (HandlerMethod) handler;
            Method method = handlerMethod.getMethod();
            boolean ignored = false;
            try {
                // If reading the annotation throws, ignored stays false and the request is still
                // logged.
                ignored = method.isAnnotationPresent(LoggerIgnore.class);
            } catch (Exception e) {}

            if (ignored) {
                return chain.filter(exchange);
            }

            // Also searches overridden methods in superclasses and interfaces; when nothing is
            // found, actionName stays null and is printed as "null".
            RequestMapping requestMapping = MethodUtils.getAnnotation(method, RequestMapping.class, true, true);
            String actionName = null;
            if (requestMapping != null) {
                actionName = requestMapping.name();
            }
            ServerHttpRequest request = exchange.getRequest();
            String requestPath = request.getURI().getPath();
            HttpMethod httpMethod = request.getMethod();
            String requestMethod = "unknown";
            if (httpMethod != null) {
                requestMethod = request.getMethod().name();
            }
            String operatorName = "unknown";
            // With no current user, the operator is logged as "unknown".
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            if (authorizedUser != null) {
                operatorName = String.valueOf(authorizedUser.getId());
            }

            // For example, a user with id 42 calling GET /orders on a mapping named list yields
            // "actionName = list, path = /orders[GET], operator = 42".
            String message = String.format("actionName = %s, path = %s[%s], operator = %s",
                    actionName, requestPath, requestMethod, operatorName);
            log.info(message);
        }
        return chain.filter(exchange);
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

}
