/*
 * Writes one log line per completed request handled by a controller method. The line holds the
 * mapping name, servlet path, HTTP method, operator, query string with password values masked, and
 * elapsed time. preHandle stores the start time in a thread-local, and afterCompletion reads and
 * clears it. Non-HandlerMethod handlers and methods marked LoggerIgnore are skipped.
 */
package com.calnelor.tenant.security.logger.servlet.web.interceptor;

import com.calnelor.tenant.security.core.context.ClientInfoHolder;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.logger.annotation.LoggerIgnore;

import java.lang.reflect.Method;
import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.AsyncHandlerInterceptor;

/**
 * Request logger Interceptor.
 */
public class RequestLoggerInterceptor implements AsyncHandlerInterceptor {

    private static final Logger log = LoggerFactory.getLogger(RequestLoggerInterceptor.class);

    /**
     * threadlocal for request's start time.
     */
    private static final ThreadLocal<Long> START_MILLIS_THREAD_LOCAL = new ThreadLocal<>();

    /**
     * Compared case-insensitively against parameter names, so any name containing it (e.g.
     * newPassword) is masked.
     */
    private static final String PASSWORD = "password";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        final long startTime = System.currentTimeMillis();
        START_MILLIS_THREAD_LOCAL.set(startTime);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // The value is read and removed before any early return, so a pooled thread never carries
        // a stale start time into its next request.
        Long startMillis = START_MILLIS_THREAD_LOCAL.get();
        START_MILLIS_THREAD_LOCAL.remove();

        if (!(handler instanceof HandlerMethod)) {
            return;
        }

        Method method = ((HandlerMethod) handler).getMethod();

        boolean ignore = false;
        try {
            ignore = method.isAnnotationPresent(LoggerIgnore.class);
        } catch (Exception ignored) {
            //ignored
        }
        if (ignore) {
            return;
        }

        // The two true flags also search overridden methods in supertypes and bypass access
        // checks; actionName stays null when no method-level RequestMapping is found.
        RequestMapping requestMapping = MethodUtils.getAnnotation(method, RequestMapping.class, true, true);
        String actionName = null;
        if (requestMapping != null) {
            actionName = requestMapping.name();
        }

        String requestPath = request.getServletPath();
        String requestMethod = request.getMethod();
        String queryString = request.getQueryString();
        if (queryString != null) {
            // Pairs are rejoined with ';' because filterSensitiveLog splits on ';'. For example,
            // a=1&password=abc becomes a=1;password=abc.
            queryString = queryString.replace("&", ";");
            queryString = filterSensitiveLog(queryString);
        }

        // The operator is the user id, or the client id when no user is held, or "unknown" when
        // neither is present.
        String operatorName = "unknown";
        IAuthorizedUser authorizedUser = UserInfoHolder.get();
        if (authorizedUser != null) {
            operatorName = String.valueOf(authorizedUser.getId());
        } else {
            String clientId = ClientInfoHolder.get();// if user info is null, get client id
            if (clientId != null) {
                operatorName = clientId;
            }
        }

        final String message = String.format("actionName = %s, path = %s[%s], operator = %s, queryString = [%s] during %s ms"
                , actionName, requestPath, requestMethod, operatorName, queryString, System.currentTimeMillis() - startMillis
        );
        log.info(message);
    }

    /**
     * Replaces each pair whose name contains "password" with pwdlength=<value length>. Blank input
     * returns null. For example, a=1;password=abc becomes a=1;pwdlength=3;, because every rebuilt
     * element gets a trailing ';'.
     */
    private String filterSensitiveLog(String source) {

        if (StringUtils.isBlank(source)) {
            return null;
        }

        // 不包含敏感字符
        if (!StringUtils.containsIgnoreCase(source, PASSWORD)) {
            // Without a password key, the text comes back unchanged and gets no trailing ';'.
            return source;
        }
        final StringBuilder sb = new StringBuilder();

        final String[] elements = source.split(";");
        Arrays.stream(elements).forEach(item -> {
            // split drops trailing empty parts, so "password=" gives one element and logs length
            // 0. A value containing '=' counts only its first segment: password=a=b logs 1.
            String[] kv = item.split("=");
            if (!StringUtils.containsIgnoreCase(kv[0], PASSWORD)) {
                sb.append(item).append(";");
            } else {
                sb.append("pwdlength").append("=");

                if (kv.length < 2) {
                    sb.append(0).append(";");
                } else {
                    if (StringUtils.isNotBlank(kv[1])) {
                        sb.append(kv[1].length());
                    } else {
                        sb.append(0);
                    }
                    sb.append(";");
                }

            }
        });
        return sb.toString();
    }
}
