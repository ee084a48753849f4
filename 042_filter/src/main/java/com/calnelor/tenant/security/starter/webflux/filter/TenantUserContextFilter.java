/*
 * Builds a per-request user context early in the reactive filter chain, then either lets the
 * request through or ends it with an empty response. The user info comes from a decoded JWT when
 * token decoding is enabled, otherwise from the first non-blank user info header, and falls back
 * to a configured default JSON. The compressed and decompressed forms, plus the handler method for
 * the request, go to UserInfoHolderUtils.setUserInfoHolder, whose boolean picks the outcome. Paths
 * through result() clear UserInfoHolder when the returned Mono finishes.
 */
package com.calnelor.tenant.security.starter.webflux.filter;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.utils.RequestUtils;
import com.calnelor.tenant.security.starter.core.UserInfoHolderUtils;
import com.calnelor.tenant.security.starter.webflux.adapter.RequestTokenUtils;
import com.calnelor.tenant.security.token.decoder.JwtDecoder;
import com.calnelor.tenant.security.token.domain.UserType;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.reactivestreams.Publisher;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.web.reactive.filter.OrderedWebFilter;
import org.springframework.context.ApplicationContext;
import org.springframework.http.server.reactive.ServerHttpRequest;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.reactive.result.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.server.ServerWebExchange;
import org.springframework.web.server.WebFilterChain;

import reactor.core.publisher.Mono;

public class TenantUserContextFilter implements OrderedWebFilter {

    private static final Logger log = LoggerFactory.getLogger(TenantUserContextFilter.class);

    /**
     * Spring orders filters ascending, so -10000 places this ahead of filters with higher order
     * values.
     */
    public static final int DEFAULT_ORDER = -10000;

    private int order = DEFAULT_ORDER;

    private final ApplicationContext applicationContext;

    public TenantUserContextFilter(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        log.info("tenant-security.TenantUserContextFilter initialized");
    }

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, WebFilterChain chain) {

        final ServerHttpRequest request = exchange.getRequest();

        final String requestUri = request.getURI().toString();

        // Static pages skip all user parsing and continue the chain without setting any context.
        final boolean staticPage = RequestUtils.isStaticPage(requestUri);

        log.debug("starter isStaticPage: " + staticPage);

        if (staticPage) {
            return result(exchange, chain, true);
        }

        // The header loop exists only for logging, so it runs only at debug level.
        if (log.isDebugEnabled()) {
            List<String> headers = request.getHeaders().get(UserType.USER.userinfoKey());

            if (headers != null) {
                for (String header : headers) {
                    log.debug("starter all header.userinfos: {}", header);
                }
            }
        }

        String userInfo = null;

        //jwtDecode
        Boolean tokenDecode = applicationContext.getEnvironment().getProperty("xforce.tenant.security.starter.token.decode.enable", Boolean.class, false);
        // The property is read from the Environment on every request and counts as false when
        // unset.
        log.info("tokenDecode: {}", tokenDecode);
        if (tokenDecode) {
            String token = RequestTokenUtils.getToken(request);

            // A blank token does not reject the request: the chain continues with no user context
            // set.
            if (StringUtils.isBlank(token)) {
                String message = "访问失败，无效令牌";
                log.warn("token isBlank, "  + message);
                return result(exchange, chain, true);
            }

            String secret = applicationContext.getEnvironment().getProperty(
                    "xforce.tenant.security.jwt.secret", "<jwt-secret>");

            //返回压缩过的 UserInfo
            userInfo = JwtDecoder.parseUserInfoFromToken(token, secret);
            log.debug("starter userinfo from token: " + userInfo);

        } else {
            final List<String> userinfos = request.getHeaders().get(UserType.USER.userinfoKey());
            if (userinfos != null && !userinfos.isEmpty()) {
                // Repeated headers are allowed, and the first non-blank one wins; for ["", "abc"]
                // the value is "abc".
                userInfo = userinfos.stream().filter(StringUtils::isNotBlank).findFirst().orElse(null);
            }
            log.debug("starter userinfo from header: " + userInfo);
        }

        final String  decompressedUserInfo;

        // This catches both null (no token or header result) and an empty string.
        if (StringUtils.isEmpty(userInfo)) {
            String defaultUserInfoJson = applicationContext.getEnvironment().getProperty("xforce.tenant.security.starter.interceptors.default_user_info");

            log.info("defaultUserInfoJson = " + defaultUserInfoJson);

            if (StringUtils.isEmpty(defaultUserInfoJson)) {
                return result(exchange, chain, true);
            }

            decompressedUserInfo = defaultUserInfoJson;

            // The default JSON is stored encoded, so the holder receives the same two forms that
            // the header or token path provides.
            userInfo = CompressionUtils.encode(defaultUserInfoJson);
        } else {
            try {
                // A value that cannot be decoded ends the request with an empty response, and the
                // chain is not called.
                decompressedUserInfo = CompressionUtils.decode(userInfo);
            } catch (Exception e) {
                log.warn(e.getMessage());
                return result(exchange, chain, false);
            }
        }

        log.debug("starter deCompressedUserInfo:" + decompressedUserInfo);

        try {
            if (StringUtils.isNotEmpty(decompressedUserInfo)) {
                final RequestMappingHandlerMapping handlerMapping =
                        (RequestMappingHandlerMapping)applicationContext.getBean(StringUtils.uncapitalize(RequestMappingHandlerMapping.class.getSimpleName()), RequestMappingHandlerMapping.class); //NOSONAR
                // The mapping bean is fetched by its uncapitalized class name,
                // "requestMappingHandlerMapping". peek yields only a value that is already
                // available, and a null handler is logged and still passed on.
                final HandlerMethod handlerMethod = (HandlerMethod) handlerMapping.getHandler(exchange).toProcessor().peek();

                if (handlerMethod == null) {
                    log.warn("HandlerMethod == null");
                }

                // The holder utility's boolean decides whether the request proceeds or completes
                // empty.
                boolean result = UserInfoHolderUtils.setUserInfoHolder(applicationContext, userInfo, decompressedUserInfo, handlerMethod);
                return result(exchange, chain, result);
            } else {
                log.debug("starter deCompressedUserInfo == null");

                // Here the chain is continued directly, not through result().
                return chain.filter(exchange);
            }
        } catch (Exception e) {
            // Any exception while resolving the handler or filling the holder ends the request
            // with an empty response.
            log.error("starter 解析用户上下文发生异常", e);

            return result(exchange, chain, false);
        }
    }

    @Override
    public int getOrder() {
        return order;
    }

    /**
     * This changes only the value getOrder reports to whatever sorts the filters.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * When result is true, the request goes down the chain. When false, it completes empty and no
     * handler runs. Either way the holder cleanup is attached to the returned Mono.
     */
    Mono<Void> result(ServerWebExchange exchange, WebFilterChain chain, boolean result) {
        Mono<Void> mono;
        if (result) {
            mono = chain.filter(exchange);
        } else {
            mono = Mono.empty();
        }
        return mono.transformDeferred(this::clearHolder);
    }

    private Publisher<Void> clearHolder(Mono<Void> call) {
        // doFinally fires on completion, error or cancellation, so the context is cleared however
        // the request ends.
        return call.doFinally(done -> UserInfoHolder.clearContext());
    }
}
