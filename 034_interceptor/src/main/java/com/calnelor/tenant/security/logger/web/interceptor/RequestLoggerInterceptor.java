/*
 * Times each request to a Spring MVC handler and, once it completes, logs the mapping name,
 * servlet path, HTTP method, current user id and elapsed milliseconds. preHandle stores the start
 * time in a thread-local, and afterCompletion reads and clears it, so both must run on the same
 * thread. Handlers that are not HandlerMethod instances, or whose method carries LoggerIgnore, are
 * not logged.
 */
package com.calnelor.tenant.security.logger.web.interceptor;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.logger.annotation.LoggerIgnore;

import java.lang.reflect.Method;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.AsyncHandlerInterceptor;

/**
 * 请求日志拦截器，用于向日志输出请求操作，操作人，操作内容，耗时情况.
 *
 */
public class RequestLoggerInterceptor implements AsyncHandlerInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(RequestLoggerInterceptor.class);

    /**
     * Holds one start time per thread, shared by every request this interceptor instance sees on
     * that thread.
     */
    private ThreadLocal<Long> START_MILLIS_THREAD_LOCAL = new ThreadLocal<>();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        long startTime = System.currentTimeMillis();
        START_MILLIS_THREAD_LOCAL.set(startTime);
        // Returning true lets the handler chain continue.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        Long startMillis = START_MILLIS_THREAD_LOCAL.get();
        // The value is cleared before any early return, so a pooled thread carries no stale start
        // time into its next request.
        START_MILLIS_THREAD_LOCAL.remove();
        if (handler instanceof HandlerMethod) {
            Method method = ((HandlerMethod) handler).getMethod();
            boolean ignore;
            try {
                ignore = method.isAnnotationPresent(LoggerIgnore.class);
            } catch (Exception e) {
                ignore = false;
            }
            if (ignore) {
                return;
            }
            // Both flags set means the annotation is also searched on overridden methods in
            // superclasses and interfaces.
            RequestMapping requestMapping = MethodUtils.getAnnotation(method, RequestMapping.class, true, true);
            String actionName = null;
            if (requestMapping != null) {
                actionName = requestMapping.name();
            }
            String requestPath = request.getServletPath();
            String requestMethod = request.getMethod();
            String operatorName = "unknown";
            IAuthorizedUser authorizedUser = UserInfoHolder.get();
            if (authorizedUser != null) {
                operatorName = String.valueOf(authorizedUser.getId());
            }
            // For example, a start of 1000 and a current time of 1250 give "during 250 ms".
            // Without a RequestMapping, the action name prints as "null".
            String message = String.format("actionName = %s, path = %s[%s], operator = %s, during %s ms",
                    actionName, requestPath, requestMethod, operatorName, System.currentTimeMillis() - startMillis);
            logger.info(message);
        }
    }
}
