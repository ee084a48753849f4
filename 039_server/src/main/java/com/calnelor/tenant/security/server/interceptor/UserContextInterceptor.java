/*
 * Guards Spring MVC handler methods by taking a JWT from the request, verifying it with the
 * configured secret, and turning its userinfo claim into an AuthorizedUser placed in
 * UserInfoHolder for the handler to read. preHandle drives the flow. Static resources and SkipAuth
 * methods pass straight through, and every other failure goes to responseUnauthorized, which
 * either writes a 401 JSON body or redirects to the login URL. Once the token is accepted, an
 * optional tenant id from the header or path is checked against the token's tenants, and
 * NeedExtraInfo flags may fetch more data through AuthorizedService. afterCompletion empties the
 * holder that preHandle filled.
 */
package com.calnelor.tenant.security.server.interceptor;

import com.auth0.jwt.exceptions.TokenExpiredException;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.tenant.security.core.annotation.Authorization;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.annotation.SkipAuth;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.Org;
import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.utils.RequestUtils;
import com.calnelor.tenant.security.server.config.AuthorityProperties;
import com.calnelor.tenant.security.server.service.AuthorizedService;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;
import com.calnelor.tenant.security.token.domain.UserType;

import io.tordenor.core.utils.enums.BinaryUtils;
import io.tordenor.core.utils.reflection.BeanUtils;
import io.tordenor.web.utils.JsonUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.HandlerMapping;
import org.springframework.web.servlet.resource.ResourceHttpRequestHandler;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;
import org.springframework.web.util.WebUtils;

/**
 * Binds AuthorityProperties, whose login URL is the redirect or JSON target for every rejected
 * request.
 */
@EnableConfigurationProperties({AuthorityProperties.class})
public class UserContextInterceptor implements HandlerInterceptor, ApplicationContextAware {

    private static final Logger logger = LoggerFactory.getLogger(UserContextInterceptor.class);

    @Autowired(required = false)
    private AuthorityProperties authorityProperties;

    // Optional JSON for an AuthorizedUser; it is empty by default, and then SkipAuth requests put
    // no user in the holder.
    @org.springframework.beans.factory.annotation.Value("${xforce.tenant_security.adapter.interceptors.default_user_info:}")
    private String defaultUserInfoJson;

    // Passed to JwtUtils to verify every token; the placeholder has no default, so the property
    // must be defined for the bean to be created.
    @org.springframework.beans.factory.annotation.Value("${xforce.tenant.security.jwt.secret}")
    private String secret;

    // Must parse as an int, otherwise setUserInfoHolder rejects every authenticated request; the
    // empty default fails that parse.
    @org.springframework.beans.factory.annotation.Value("${xforce.tenant.security.appid:}")
    private String appid;

    // Kept so AuthorizedService is looked up only when a handler asks for extra info, not at
    // injection time.
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        // Static resource handlers are not HandlerMethods, so they must return before the cast
        // below.
        if (handler instanceof ResourceHttpRequestHandler) {
            return true;
        }
        boolean isStaticPage = RequestUtils.isStaticPage(request.getRequestURI());
        if (isStaticPage) {
            return true;
        }
        // Any handler reaching this point is expected to be a HandlerMethod, since its annotations
        // decide the rest of the checks.
        HandlerMethod method = (HandlerMethod) handler;
        boolean skipAuth = method.hasMethodAnnotation(SkipAuth.class);
        if (skipAuth) {
            // 如果是跳过认证的接口并且有默认的用户信息, 那么就设置为默认的用户信息
            if (StringUtils.isNotEmpty(defaultUserInfoJson)) {
                setUserInfoHolder(defaultUserInfoJson);
            }
            return true;
        }

        String token;
        // 依次从cookie、Http Header、请求参数中取出token
        Cookie tokenCookie = WebUtils.getCookie(request, UserType.USER.tokenKey());
        if (tokenCookie != null) {
            token = tokenCookie.getValue();
        } else {
            logger.warn("Cookie中无token");
            token = request.getHeader(UserType.USER.tokenKey());
            if (StringUtils.isEmpty(token)) {
                logger.warn("Header中无token");
                token = WebUtils.findParameterValue(request, UserType.USER.tokenKey());
            }
        }
        // A blank token is only logged here; the rejection happens below because claims stays
        // null.
        if (StringUtils.isBlank(token)) {
            String message = "访问失败，没有登录";
            logger.warn("token isBlank, " + message);
        }
        Map<String, String> claims = null;
        if (StringUtils.isNotBlank(token)) {
            try {
                // Expired tokens get their own message, while any other verification or decoding
                // error is reported as a parse failure.
                claims = JwtUtils.verifyAndDecodeToken(secret, token);
            } catch (TokenExpiredException e) {
                logger.error("token过期异常TokenExpiredException,token=={}", token);
                String message = "token过期，请重新登录";
                responseUnauthorized(message, request, response);
                return false;
            } catch (Exception e) {
                String message = "token解析失败。";
                logger.error(message + ", token=" + token, e);
                responseUnauthorized(message, request, response);
                return false;
            }
        }
        if (claims == null) {
            String message = "访问失败，没有登录";
            logger.warn("claims == null, " + message);
            responseUnauthorized(message, request, response);
            return false;
        }
        String systemType = claims.get("type");
        // Only tokens whose type claim equals the USER value are accepted; a missing claim also
        // fails, because equals(null) is false.
        if (!UserType.USER.value().equals(systemType)) {
            String message = "token非法，请重新登录";
            logger.warn("claims == null, " + message);
            responseUnauthorized(message, request, response);
            return false;

        }
        String encodedUserInfo = claims.get("userinfo");
        if (StringUtils.isBlank(encodedUserInfo)) {
            String message = "访问失败，无效令牌";
            logger.warn("userinfo isBlank, " + message);
            responseUnauthorized(message, request, response);
            return false;
        }
        // The claim must go through CompressionUtils before it can be read as JSON; a blank result
        // is treated like a missing claim.
        String userinfo = CompressionUtils.decode(encodedUserInfo);
        if (StringUtils.isBlank(userinfo)) {
            String message = "访问失败，无效令牌";
            logger.warn("userinfo == null, " + message);
            responseUnauthorized(message, request, response);
            return false;
        }

        // The resource-code check runs only for methods with Authorization. checkResourceCode
        // reports success as a blank string and failure as a message, which becomes the 401 text.
        Authorization authorization = method.getMethodAnnotation(Authorization.class);
        if (authorization != null) {
            String[] resourceCodes = authorization.value();
            String checkStr;
            try {
                checkStr = checkResourceCode(token, resourceCodes);
            } catch (Exception e) {
                String message = "资源码校验发生异常";
                logger.error(message, e);
                responseUnauthorized(message, request, response);
                return false;
            }
            logger.info("资源码校验结果,msg = {}", checkStr);
            if (StringUtils.isNotBlank(checkStr)) {
                logger.warn("资源码校验没有通过, msg = {}", checkStr);
                responseUnauthorized(checkStr, request, response);
                return false;
            }
        }

        String tenantIdStr;
        // A tenantId header takes priority over a tenantId path variable. For example, with no
        // header and a matched template variable tenantId=42, the value is 42.
        tenantIdStr = request.getHeader("tenantId");
        if (tenantIdStr == null) {
            Map<String, String> pathVariables = (Map) request.getAttribute(HandlerMapping.URI_TEMPLATE_VARIABLES_ATTRIBUTE);
            tenantIdStr = pathVariables.get("tenantId");
        }
        Long tenantId = null;
        // A non-numeric value such as "abc" is logged and treated as no tenant, so the request
        // continues without a tenant check.
        if (tenantIdStr != null)
            try {
                tenantId = Long.parseLong(tenantIdStr);
            } catch (NumberFormatException e) {
                logger.info(e.getMessage() + ", tenantId = " + tenantIdStr);
                tenantId = null;
            }
        // A false return and an exception while building the context both end in a 401, each with
        // its own message.
        try {
            if (!setUserInfoHolder(userinfo, token, tenantId, method)) {
                responseUnauthorized("解析用户上下文失败", request, response);
                return false;
            }
            return true;
        } catch (Exception e) {
            String message = "解析用户上下文发生异常";
            logger.error(message, e);
            responseUnauthorized(message, request, response);
            return false;
        }

    }

    /**
     * 调用资源码校验
     *
     *
     * @param token 令牌
     * @param resourceCodes 资源码
     * @return 资源码校验结果
     */
    private String checkResourceCode(String token, String[] resourceCodes) {
        return null;
    }

    /**
     * 获取用户上下文信息并加入线程局部变量中
     *
     * @param userinfo json格式的用户信息
     */
    private void setUserInfoHolder(String userinfo) {
        // Used only for SkipAuth requests: the configured JSON is put into the holder as-is, with
        // no token, tenant or appid check.
        IAuthorizedUser userInfo = JsonUtils.fromJson(userinfo, AuthorizedUser.class);
        UserInfoHolder.put(userInfo);
    }


    /**
     * 获取用户上下文信息并加入线程局部变量中
     *
     * @param userinfo json格式的用户信息
     */
    private <O extends Org<O>, R extends TokenRole, OO extends OrgDto<OO>, RR extends RoleDto> boolean setUserInfoHolder(String userinfo, String token, Long tenantId, HandlerMethod method) {
        logger.info("token present = " + StringUtils.isNotBlank(token));
        // Deserialized as a raw TokenUser; a null result rejects the request.
        TokenUser<R> tokenUser = JsonUtils.fromJson(userinfo, TokenUser.class);
        if (tokenUser == null) {
            logger.warn("userinfo = " + userinfo);
            return false;
        }
        // For example, a token with tenantId 7 and tenantIds [7, 9] lets a request for tenant 9
        // pass and switches the user's current tenant to 9, while a request for tenant 5 fails.
        if(tenantId != null) {
            // 请求所指的租户须是令牌中用户的当前租户或所属租户之一
            if (!tenantId.equals(tokenUser.getTenantId()) && (tokenUser.getTenantIds() == null || !tokenUser.getTenantIds().contains(tenantId))) {
                logger.warn("tenantId = " + tenantId + " 不属于当前用户");
                return false;
            }
            tokenUser.setTenantId(tenantId);
        }

        // 校验appid是否已设置
        try {
            // The value only has to parse as an int; an empty or non-numeric appid rejects the
            // request here, before any user is stored.
            int appId = Integer.parseInt(appid);
            logger.info("appId:" + appId);
        } catch (NumberFormatException e) {
            logger.warn("未设置appid");
            return false;
        }
        // The token is set on the TokenUser before copying, so it reaches the AuthorizedUser
        // through copyProperties.
        tokenUser.setToken(token);
        AuthorizedUser<OO, RR> authorizedUser = new AuthorizedUser<>();
        // Handlers read this fresh AuthorizedUser from the holder, not the TokenUser parsed from
        // the claim.
        BeanUtils.copyProperties(tokenUser, authorizedUser);

        NeedExtraInfo needExtraInfo = method.getMethodAnnotation(NeedExtraInfo.class);
        // Each true NeedExtraInfo flag adds one ExtraInfo member; without the annotation the set
        // stays empty.
        EnumSet<ExtraInfo> extraInfoEnumSet = EnumSet.noneOf(ExtraInfo.class);
        if (needExtraInfo != null) {
            if (needExtraInfo.orgs()) {
                extraInfoEnumSet.add(ExtraInfo.orgs);
            }
            if (needExtraInfo.companies()) {
                extraInfoEnumSet.add(ExtraInfo.companies);
            }
            if (needExtraInfo.resources()) {
                extraInfoEnumSet.add(ExtraInfo.resources);
            }
            if (needExtraInfo.currentOrgs()) {
                extraInfoEnumSet.add(ExtraInfo.currentOrgs);
            }
            if (needExtraInfo.parentCompanies()) {
                extraInfoEnumSet.add(ExtraInfo.parentCompanies);
            }

        }
        // BinaryUtils folds the set into an int. A positive value triggers the AuthorizedService
        // call, and the user it returns replaces the copied one.
        int extraInfoDimension = BinaryUtils.toBinary(extraInfoEnumSet);
        if (extraInfoDimension > 0) {
            AuthorizedService authorizedUserService = applicationContext.getBean(AuthorizedService.class);
            authorizedUser = authorizedUserService.userInfo(authorizedUser, extraInfoDimension);
        }

        // The holder is filled only on the success path; afterCompletion clears it.
        UserInfoHolder.put(authorizedUser);
        return true;

    }


    private void responseUnauthorized(String message, HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Ajax requests get a 401 JSON body so the client can react, while other requests are
        // redirected to the login page.
        boolean isAjaxRequest = RequestUtils.isAjaxRequest(request);
        String loginUrl = authorityProperties.getLoginUrl();
        logger.info("loginUrl = " + loginUrl);
        // The login URL is parsed and re-serialized once, and the resulting string feeds both the
        // JSON loginUrl field and the redirect.
        UriComponents uriComponents = UriComponentsBuilder.fromUriString(loginUrl)
                .build();
        final String loginURI = uriComponents.toUriString();
        if (isAjaxRequest) {
            // Encoding and content type are set before getWriter is called, so the JSON is written
            // as UTF-8.
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType("application/json");
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            final Map<String, Object> error = new LinkedHashMap<>();
            // The body has the shape {"code":"0","message":...,"loginUrl":...}, with keys kept in
            // insertion order by the LinkedHashMap.
            error.put("code", "0");
            error.put("message", message);

            error.put("loginUrl", loginURI);
            response.getWriter().write(JsonUtils.toJson(error));
        } else {
            response.sendRedirect(loginURI);
        }
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Spring calls this after the handler completes for requests whose preHandle returned
        // true, so the stored user does not outlive the request.
        UserInfoHolder.clearContext();
    }
}
