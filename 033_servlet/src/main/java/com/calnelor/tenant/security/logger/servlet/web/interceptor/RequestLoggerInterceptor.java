/*
 * Writes one info log line per completed controller request, with mapping name, servlet path, HTTP
 * method, operator, a password-masked query string and elapsed milliseconds. preHandle stores the
 * start time in a per-thread slot, and afterCompletion reads and clears it before building the
 * message. Handlers that are not a HandlerMethod, and methods marked LoggerIgnore, produce no
 * line. The operator is the current user's id, else the client id, else "unknown".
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

public class RequestLoggerInterceptor implements AsyncHandlerInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(RequestLoggerInterceptor.class);

    /**
     * Carries the start time from preHandle to afterCompletion on the same request thread.
     */
    private static final ThreadLocal<Long> START_MILLIS_THREAD_LOCAL = new ThreadLocal<>();

    private static final String PASSWORD = "password";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler){
        final long startTime = System.currentTimeMillis();
        // Always returns true, so timing never blocks a request.
        START_MILLIS_THREAD_LOCAL.set(startTime);
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {

        Long startMillis = START_MILLIS_THREAD_LOCAL.get();
        // Cleared before any early return, so a pooled thread never keeps a stale start time for
        // the next request.
        START_MILLIS_THREAD_LOCAL.remove();

        if (handler instanceof HandlerMethod) {

            Method method = ((HandlerMethod) handler).getMethod();

            // 判断是否需要记录日志
            boolean ignore;

            // Only the handler method itself is checked. Any failure counts as not ignored, so the
            // request is still logged.
            try {
                ignore = method.isAnnotationPresent(LoggerIgnore.class);
            } catch (Exception e) {
                ignore = false;
            }

            if (ignore) {
                return;
            }


            // 获取请求映射
            RequestMapping requestMapping = (RequestMapping) MethodUtils.getAnnotation(method, RequestMapping.class, true, true);
            // Stays null when no RequestMapping is found. The lookup also searches superclasses
            // and interfaces.
            String actionName = null;
            if (requestMapping != null) {
                actionName = requestMapping.name();
            }

            // 获取请求路径
            String requestPath = request.getServletPath();

            // 请求方法
            String requestMethod = request.getMethod();

            // 获取参数
            String queryString = request.getQueryString();

            if (queryString != null) {
                // Pairs become ';'-separated, the form filterSensitiveLog splits on. For example
                // "a=1&password=xy" becomes "a=1;password=xy" and then "a=1;pwdlength=2;".
                queryString = queryString.replace("&", ";");
                queryString = filterSensitiveLog(queryString);
            }

            // 获取操作者，由于存在客户端模式的访问，因此需要进行兼容判断
            String operatorName = "unknown";

            // An authenticated user takes priority. The client id covers client-mode access with
            // no user.
            IAuthorizedUser authorizedUser = UserInfoHolder.get();

            if (authorizedUser != null) {

                operatorName = String.valueOf(authorizedUser.getId());

            } else {

                // 获取客户端id，在客户端授权模式时会用到
                String clientId = ClientInfoHolder.get();

                if (clientId != null) {
                    operatorName = clientId;
                }
            }

            // Elapsed time is the current time minus the stored start. Null fields print as "null"
            // through %s.
            String message = String.format("actionName = %s, path = %s[%s], operator = %s, queryString = [%s] during %s ms",
                    actionName, requestPath, requestMethod, operatorName, queryString, System.currentTimeMillis() - startMillis);

            logger.info(message);
        }
    }

    /**
     * Blank input returns null, and input without "password" is returned unchanged. Otherwise
     * every pair gets a trailing ';', and a key holding "password" in any case becomes its value
     * length, e.g. "a=1;newPassword=abc" gives "a=1;pwdlength=3;".
     */
    private String filterSensitiveLog(String source) {

        if (StringUtils.isBlank(source)) {
            return null;
        }

        if (!StringUtils.containsIgnoreCase(source, PASSWORD)) {
            return source;
        }

        StringBuilder sb = new StringBuilder();

        String[] elements = source.split(";");

        Arrays.stream(elements).forEach(item -> {

            // Only the first two parts are used, so "password=a=b" yields value "a" and length 1.
            String[] kv = item.split("=");

            // Only the key is tested, so "note=password" is kept unchanged.
            if (!StringUtils.containsIgnoreCase(kv[0], PASSWORD)) {

                sb.append(item).append(";");

            } else {

                sb.append("pwdlength").append("=");

                // A bare key with no '=' is logged with length 0.
                if (kv.length < 2) {
                    sb.append(0).append(";");
                } else {

                    // A blank value, such as "password= ", also counts as length 0.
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
