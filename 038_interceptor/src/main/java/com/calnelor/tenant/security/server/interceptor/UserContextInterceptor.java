/*
 * Sets up the caller's identity before a Spring MVC controller method runs, and clears it
 * afterwards. When token decoding is enabled, the user info comes from the request's JWT.
 * Otherwise it comes from the user-info header, and is then decompressed and passed to
 * UserInfoHolderUtils. If no user info exists, a configured default user JSON is used, or else the
 * client id from an APPID token is put into ClientInfoHolder. preHandle lets the request through
 * on every path except when setting the holder reports failure, and afterCompletion clears both
 * holders.
 */
package com.calnelor.tenant.security.server.interceptor;

import com.calnelor.tenant.security.core.context.ClientInfoHolder;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.utils.RequestUtils;
import com.calnelor.tenant.security.server.adapter.RequestTokenUtils;
import com.calnelor.tenant.security.starter.core.UserInfoHolderUtils;
import com.calnelor.tenant.security.token.decoder.JwtDecoder;

import io.tordenor.web.utils.WebRequestUtils;

import java.util.Enumeration;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.util.CollectionUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.resource.ResourceHttpRequestHandler;

public class UserContextInterceptor implements HandlerInterceptor {
    private static final Logger log = LoggerFactory.getLogger(UserContextInterceptor.class);
    private final ApplicationContext applicationContext;
    private final boolean tokenDecode;
    private final String secret;
    private final String defaultUserInfoJson;

    /**
     * Reads three environment properties once. Token decoding defaults to false, and startup fails
     * if decoding is on but the JWT secret is blank, so preHandle can rely on a non-blank secret
     * whenever tokenDecode is true.
     */
    public UserContextInterceptor(ApplicationContext applicationContext) {
        log.info("tenant-security.UserContextInterceptor initializing...");
        this.applicationContext = applicationContext;
        this.tokenDecode = applicationContext.getEnvironment().getProperty("xforce.tenant.security.starter.token.decode.enable", Boolean.class, false);
        log.info("tokenDecode: {}", tokenDecode);
        this.secret = applicationContext.getEnvironment().getProperty("xforce.tenant.security.jwt.secret");
        if (this.tokenDecode) {
            if (StringUtils.isBlank(this.secret)) {
                throw new IllegalStateException("xforce.tenant.security.jwt.secret must be configured when token decoding is enabled");
            }
            log.info("secret: ******");
        }

        this.defaultUserInfoJson = applicationContext.getEnvironment().getProperty("xforce.tenant.security.starter.interceptors.default_user_info");
        log.info("defaultUserInfoJson: {}", defaultUserInfoJson);
        log.info("tenant-security.UserContextInterceptor initialized");
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Static resources and any handler that is not a controller method pass through without a
        // user context.
        if (handler instanceof ResourceHttpRequestHandler) {
            log.debug("handler instanceof ResourceHttpRequestHandler");
            return true;
        }
        if (!(handler instanceof HandlerMethod)) {
            log.debug("handler not instanceof HandlerMethod");
            return true;
        }
        boolean isStaticPage = RequestUtils.isStaticPage(request.getRequestURI());
        if (isStaticPage) {
            log.debug("isStaticPage: true, return");
            return true;
        }
        // Header enumeration and logging happen only at debug level, so normal requests skip this
        // work.
        if (log.isDebugEnabled()) {
            Map<String, Enumeration<String>> headers = WebRequestUtils.getHeaders(request, UserType.USER.userinfoKey());
            Enumeration<String> userinfoHeaders = headers.get(UserType.USER.userinfoKey());
            while (userinfoHeaders.hasMoreElements()) {
                log.debug("all header.userinfos: {}", userinfoHeaders.nextElement());
            }
        }

        log.debug("tokenDecode:{}:", tokenDecode);
        String userinfo;
        // Only one source is consulted. With decoding enabled, the user-info header is ignored
        // entirely, and the user info must come from the token.
        if (tokenDecode) {
            String token = RequestTokenUtils.getToken(request);
            // A missing token does not reject the request. It proceeds with no user context, and
            // the default user JSON is not applied.
            if (StringUtils.isBlank(token)) {
                String message = "访问失败，无效令牌";
                log.warn("token isBlank, {}, return", message);
                return true;
            }
            userinfo = JwtDecoder.parseUserInfoFromToken(token, this.secret);
            log.debug("userinfo from token: {}", userinfo);
        } else {
            userinfo = request.getHeader(UserType.USER.userinfoKey());
            log.debug("userinfo from header x-userinfo: {}", userinfo);
        }

        HandlerMethod method = (HandlerMethod) handler;
        String deCompressedUserInfo;
        // If the user info is empty, the configured default user JSON takes precedence over the
        // APPID token fallback.
        if (StringUtils.isEmpty(userinfo)) {
            if (StringUtils.isEmpty(this.defaultUserInfoJson)) {
                // no user info available: fall back to the client identity of an APPID token
                final String token = RequestTokenUtils.getToken(request);
                // The token is decoded here only when a secret exists, because decoding needs one
                // even when tokenDecode is false.
                if (token != null && StringUtils.isNotBlank(this.secret)) {
                    Map<String, String> claims = JwtDecoder.decode(token, this.secret, null);
                    if (!CollectionUtils.isEmpty(claims) && Objects.equals(Objects.requireNonNull(claims).get("type"), UserType.APPID.value())) {
                        // The clientId claim wins over userid. For example, claims {type: APPID,
                        // userid: "u1"} with no clientId key give the client id "u1".
                        String clientId = null;
                        if (claims.containsKey("clientId")) {
                            clientId = claims.get("clientId");
                        }
                        if (null == clientId && claims.containsKey("userid")) {
                            clientId = claims.get("userid");
                        }
                        if (null != clientId) {
                            ClientInfoHolder.put(clientId);
                            return true;
                        }
                    }
                }
                // No default and no usable APPID client: the request continues with neither holder
                // populated.
                log.debug("this.defaultUserInfoJson is empty, return");
                return true;
            }
            // The default JSON is already plain, so it serves as the decompressed form. Its
            // encoded form is passed along as the raw value, so setUserInfoHolder receives the
            // same pair of shapes as it does for a header value.
            deCompressedUserInfo = this.defaultUserInfoJson;
            userinfo = CompressionUtils.encode(this.defaultUserInfoJson);
        } else {
            // User info that cannot be decompressed is logged, and the request proceeds without a
            // user context rather than failing.
            try {
                deCompressedUserInfo = CompressionUtils.decode(userinfo);
            } catch (Exception ex) {
                log.warn("发生异常: {}, {}", ex.getMessage(), userinfo, ex);
                return true;
            }
        }

        log.debug("deCompressedUserInfo: {}", deCompressedUserInfo);
        try {
            if (StringUtils.isNotEmpty(deCompressedUserInfo)) {
                // This is the only path that can block the request. If held is false, Spring stops
                // the handler chain and the controller method is not invoked.
                boolean held = UserInfoHolderUtils.setUserInfoHolder(this.applicationContext, userinfo, deCompressedUserInfo, method);
                // the held user carries the request's token, so outgoing calls can forward it
                if (held && UserInfoHolder.get() instanceof AuthorizedUser) {
                    ((AuthorizedUser<?, ?>) UserInfoHolder.get()).setToken(RequestTokenUtils.getToken(request));
                }
                return held;
            } else {
                log.debug("deCompressedUserInfo == null, return");
                return true;
            }

        } catch (Exception ex) {
            log.error("解析用户上下文发生异常:{}, return", ex.getMessage());
            return true;
        }

    }


    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Both holders are cleared whichever branch of preHandle filled them, so identity from
        // this request does not remain for later work.
        UserInfoHolder.clearContext();
        ClientInfoHolder.clear();
        log.info("tenant-security.UserInfoHolder.clear...");
    }
}
