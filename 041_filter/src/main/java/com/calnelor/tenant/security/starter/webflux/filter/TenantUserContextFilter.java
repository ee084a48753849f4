/*
 * A reactive web filter that works out the caller's user info for each request, stores it through
 * UserInfoHolderUtils and then passes the exchange down the chain. Static pages skip this work.
 * The raw user info comes from a JWT token when the decode property is on, or else from a request
 * header, with a configured default when neither gives a value. It is then decoded with
 * CompressionUtils and handed over together with the matched HandlerMethod. Most exits go through
 * result, which either continues the chain or completes empty, and clears UserInfoHolder when that
 * publisher ends.
 */
package com.calnelor.tenant.security.starter.webflux.filter;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.utils.RequestUtils;
import com.calnelor.tenant.security.starter.core.UserInfoHolderUtils;
import com.calnelor.tenant.security.starter.webflux.adapter.RequestTokenUtils;
import com.calnelor.tenant.security.token.decoder.JwtDecoder;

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

    private static final Logger logger = LoggerFactory.getLogger(TenantUserContextFilter.class);

    /**
     * Under Spring's Ordered rules a lower value means higher precedence, so -10000 runs this
     * filter ahead of filters with larger order values.
     */
    public static final int DEFAULT_ORDER = -10000;
    private final ApplicationContext applicationContext;
    private int order = DEFAULT_ORDER;

    /**
     * The context is kept because every request reads environment properties and looks up the
     * handler-mapping bean through it.
     */
    public TenantUserContextFilter(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
        logger.info("tenant-security.TenantUserContextFilter initialized");
    }
    
    

    @Override
    public Mono<Void> filter(ServerWebExchange exchange, WebFilterChain chain) {
        ServerHttpRequest request = exchange.getRequest();
        String requestUri = request.getURI().toString();
        boolean isStaticPage = RequestUtils.isStaticPage(requestUri);
        logger.debug("starter isStaticPage: " + isStaticPage);
        if (isStaticPage) {
            return result(exchange, chain, true);
        }
        if (logger.isDebugEnabled()) {
            List<String> headers = request.getHeaders().get(UserType.USER.userinfoKey());
            if (headers != null) {
                for (String header : headers) {
                    logger.debug("starter all header.userinfos: {}", header);
                }
            }
        }

        // This property is read on every request and defaults to false, so the header path is used
        // unless decoding is switched on.
        Boolean tokenDecode = applicationContext.getEnvironment().getProperty(
                "xforce.tenant.security.starter.token.decode.enable", Boolean.class, false);
        logger.info("tokenDecode: {}", tokenDecode);
        String userinfo = null;
        if (tokenDecode) {
            //解析获取token中的userinfo
            String token = RequestTokenUtils.getToken(request);
            String message;
            // A blank token does not reject the request: the chain continues with no user context
            // set, and the message is only logged.
            if (StringUtils.isBlank(token)) {
                message = "访问失败，无效令牌";
                logger.warn("token isBlank, " + message);
                return result(exchange, chain, true);
            }

            String secret = applicationContext.getEnvironment().getProperty("xforce.tenant.security.jwt.secret");
            // A missing secret also lets the request continue without user context instead of
            // failing it.
            if (StringUtils.isBlank(secret)) {
                logger.error("xforce.tenant.security.jwt.secret is not configured, token cannot be decoded");
                return result(exchange, chain, true);
            }
            userinfo = JwtDecoder.parseUserInfoFromToken(token, secret);
            logger.debug("starter userinfo from token: " + userinfo);
        } else {
            //Request的Header里面
            List<String> userinfos = request.getHeaders().get(UserType.USER.userinfoKey());
            if (userinfos != null && !userinfos.isEmpty()) {
                // The first non-blank header value wins; for example, values ["", "abc"] give
                // "abc". If every value is blank, userinfo stays null and the default path below
                // is taken.
                userinfo = userinfos.stream().filter(StringUtils::isNotBlank).findFirst().orElse(null);
            }
            logger.debug("starter userinfo from header: " + userinfo);
        }

        String deCompressedUserInfo;
        if (StringUtils.isEmpty(userinfo)) {
            //没有参数，读取配置的用户信息（即默认用户信息）
            String defaultUserInfoJson = applicationContext.getEnvironment().getProperty("xforce.tenant.security.starter.interceptors.default_user_info");
            logger.info("defaultUserInfoJson = " + defaultUserInfoJson);
            if (StringUtils.isEmpty(defaultUserInfoJson)) {
                return result(exchange, chain, true);
            }
            // The configured JSON is treated as already decoded, and the encoded form is rebuilt
            // from it so both forms passed on later match.
            deCompressedUserInfo = defaultUserInfoJson;
            userinfo = CompressionUtils.encode(defaultUserInfoJson);
        } else {
            try {
                // If decoding throws, the request completes empty and the chain, and so the
                // handler, never runs.
                deCompressedUserInfo = CompressionUtils.decode(userinfo);
            } catch (Exception e) {
                logger.warn(e.getMessage());
                return result(exchange, chain, false);
            }
        }

        logger.debug("starter deCompressedUserInfo:" + deCompressedUserInfo);

        try {
            if (StringUtils.isNotEmpty(deCompressedUserInfo)) {
                //将用户设置到UserInfoHolder中
                final RequestMappingHandlerMapping handlerMapping = applicationContext.getBean(
                        StringUtils.uncapitalize(RequestMappingHandlerMapping.class.getSimpleName()), RequestMappingHandlerMapping.class);

                // The bean name is the uncapitalized simple class name,
                // "requestMappingHandlerMapping". peek yields the handler only if getHandler has
                // already resolved; otherwise it is null.
                final HandlerMethod handlerMethod = (HandlerMethod) handlerMapping.getHandler(exchange).toProcessor().peek();

                // A null handler is only logged and still passed on to setUserInfoHolder.
                if(handlerMethod == null){
                    logger.warn("HandlerMethod == null");
                }

                // The boolean from setting the holder decides whether the chain continues or the
                // request ends empty.
                boolean result = UserInfoHolderUtils.setUserInfoHolder(applicationContext, userinfo, deCompressedUserInfo, handlerMethod);
                return result(exchange, chain, result);
            } else {
                // This branch returns the chain directly, so no clearHolder step is attached here.
                logger.debug("starter deCompressedUserInfo == null");
                //继续使用exchange进行后续的处理
                return chain.filter(exchange);
            }
        } catch (Exception e) {
            // Any failure during handler lookup or holder setup ends the request empty, with the
            // holder cleared.
            logger.error("starter 解析用户上下文发生异常", e);
            return result(exchange, chain, false);
        }
    }

    @Override
    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    Mono<Void> result(ServerWebExchange exchange, WebFilterChain chain, boolean result) {
        final Mono<Void> mono;
        if (result) {
            mono = chain.filter(exchange);
        } else {
            mono = Mono.empty();
        }
        // transformDeferred applies clearHolder once for each subscription, so the cleanup is tied
        // to the returned publisher rather than run immediately.
        return mono.transformDeferred(this::clearHolder);
    }

    private Publisher<Void> clearHolder(Mono<Void> call) {
        // doFinally fires on completion, error or cancellation, so the context is cleared
        // whichever way the request ends.
        return call.doFinally((done) -> UserInfoHolder.clearContext());
    }


}
