/*
 * Resolves the caller from a JWT on each controller request and stores the result in
 * UserInfoHolder for the handler, then clears it in afterCompletion. preHandle looks for the token
 * in a cookie, then a header, then a request parameter. It verifies the token with the configured
 * secret, checks the type claim and decodes the compressed userinfo claim. setUserInfoHolder turns
 * that JSON into an AuthorizedUser and, for non-mock users whose handler method carries
 * @NeedExtraInfo, enriches it through the user service. Most failures are only logged and the
 * request goes on without a user. A wrong token type stops the request with a 401 or a redirect to
 * the login URL, and userinfo that parses to null stops it without writing a response.
 */
package com.calnelor.tenant.security.server.interceptor;

import com.auth0.jwt.exceptions.TokenExpiredException;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.org.OrgExtensionDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.feign.global.user.UserFeignClient;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.core.utils.RequestUtils;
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
import org.springframework.context.ApplicationContext;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.resource.ResourceHttpRequestHandler;
import org.springframework.web.util.UriComponents;
import org.springframework.web.util.UriComponentsBuilder;
import org.springframework.web.util.WebUtils;

public class UserContextInterceptor implements HandlerInterceptor {

    private static final Logger logger = LoggerFactory.getLogger(UserContextInterceptor.class);

    /**
     * Used to read the JWT secret and login URL properties and to look up the UserFeignClient bean
     * when extra user data is needed.
     */
    private ApplicationContext applicationContext;

    public UserContextInterceptor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
        // Static resources served by Spring's resource handler skip token handling entirely.
        if (handler instanceof ResourceHttpRequestHandler) {
            return true;
        }

        boolean isStaticPage = RequestUtils.isStaticPage(request.getRequestURI());
        if (isStaticPage) {
            return true;
        }

        // From here the handler is treated as a controller method so that its @NeedExtraInfo
        // annotation can be read later.
        HandlerMethod method = (HandlerMethod)handler;
        String token;

        // Lookup order is cookie, then a header of the same name, then a query or form parameter;
        // an empty header, not only a missing one, also falls through to the parameter.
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

        // A blank token is only logged; claims stays null, so the check below lets the request
        // continue without a user.
        if (StringUtils.isBlank(token)) {
            String message = "访问失败，没有登录";
            logger.warn("token isBlank, " + message);
        }

        Map<String, String> claims = null;
        String secret = applicationContext.getEnvironment().getProperty("xforce.tenant.security.jwt.secret", "<jwt-secret>");
        if (StringUtils.isNotBlank(token)) {
            try {
                // Verification failures, expired or otherwise, are logged and the request
                // continues with no user in context rather than being rejected.
                claims = JwtUtils.verifyAndDecodeToken(secret, token);
            } catch (TokenExpiredException e) {
                logger.error("token过期异常TokenExpiredException,token=={}", token);
                String message = "token过期，请重新登录";
                logger.warn(message);
                return true;
            } catch (Exception e) {
                String message = "token解析失败";
                logger.error(message + ", token=" + token, e);
                return true;
            }
        }
        if (claims == null) {
            final String message = "访问失败，没有登录";
            logger.warn("claims == null, " + message);
            return true;
        }

        String systemType = claims.get("type");
        // Only a type claim equal to the USER value is accepted; any other value, including a
        // missing claim, is answered with a 401 or a login redirect, and false stops the handler.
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
            return true;
        }

        // The userinfo claim is stored compressed; a decode that yields blank text is treated like
        // a missing claim.
        String userinfo = CompressionUtils.decode(encodedUserInfo);

        if (StringUtils.isBlank(userinfo)) {
            String message = "访问失败，无效令牌";
            logger.warn("userinfo == null, " + message);
            return true;
        }

        // Exceptions while parsing or enriching the user are caught, which leaves no context but
        // lets the request proceed.
        try {
            return setUserInfoHolder(userinfo, token, method);
        } catch (Exception e) {
            String message = "解析用户上下文发生异常";
            logger.error(message, e);
            return true;
        }
    }

    /**
     * Builds the AuthorizedUser from the decoded JSON and stores it in UserInfoHolder. It returns
     * false, stopping the request with no response body, only when the JSON parses to null; the
     * type parameters only fix the generic types of the user, its roles and its orgs.
     */
    private <TR extends TokenRole, OO extends OrgDto<OO, E>, RR extends RoleDto, E extends OrgExtensionDto> boolean setUserInfoHolder(String userinfo, String token, HandlerMethod method) {
        logger.info("setting user context from token");
        TokenUser<TR> tokenUser = JsonUtils.fromJson(userinfo, TokenUser.class);
        if (tokenUser == null) {
            logger.warn("userinfo = " + userinfo);
            return false;
        }

        // The raw token is set before the property copy so that the copy can carry it over to the
        // AuthorizedUser.
        tokenUser.setToken(token);
        AuthorizedUser<OO, RR> authorizedUser = new AuthorizedUser<>();
        BeanUtils.copyProperties(tokenUser, authorizedUser);
        // Mock users skip enrichment and keep only the data carried in the token.
        if (!tokenUser.isMock()) {
            NeedExtraInfo needExtraInfo = method.getMethodAnnotation(NeedExtraInfo.class);

            // Each flag set to true on the handler's @NeedExtraInfo adds one ExtraInfo value; for
            // example, orgs=true and parentOrgs=true yield {orgs, parentOrgs}.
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
                if (needExtraInfo.parentOrgs()) {
                    extraInfoEnumSet.add(ExtraInfo.parentOrgs);
                }
            }
            // The set is folded into one int for the user service; only a value above zero
            // triggers the remote call, which replaces authorizedUser with the enriched result.
            int extraInfoDimension = BinaryUtils.toBinary(extraInfoEnumSet);
            if (extraInfoDimension > 0) {
                UserFeignClient userFeignClient = applicationContext.getBean(UserFeignClient.class);
                AuthorizedService authorizedService = new AuthorizedService(userFeignClient);
                authorizedUser = authorizedService.userInfo(authorizedUser, extraInfoDimension);
            }
        }
        // afterCompletion clears this value once the request finishes.
        UserInfoHolder.put(authorizedUser);
        return true;
    }

    /**
     * Ajax requests get a 401 JSON body with code, message and loginUrl; other requests are
     * redirected to the configured login URL.
     */
    private void responseUnauthorized(String message, HttpServletRequest request, HttpServletResponse response) throws IOException {
        boolean isAjaxRequest = RequestUtils.isAjaxRequest(request);
        String loginUrl = applicationContext.getEnvironment().getProperty("xforce.tenant.security.authority.loginUrl", "");
        logger.info("loginUrl = " + loginUrl);
        UriComponents uriComponents = UriComponentsBuilder.fromUriString(loginUrl).build();
        String loginURI = uriComponents.toUriString();
        if (isAjaxRequest) {
            response.setCharacterEncoding(StandardCharsets.UTF_8.name());
            response.setContentType("application/json");
            response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            Map<String, Object> error = new LinkedHashMap<>();
            error.put("code", "0");
            error.put("message", message);
            error.put("loginUrl", loginURI);

            response.getWriter().write(JsonUtils.toJson(error));
        } else {
            response.sendRedirect(loginURI);
        }
    }

    /**
     * Spring calls this only for requests whose preHandle returned true; clearing here keeps this
     * request's user from being left behind for later requests.
     */
    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        UserInfoHolder.clearContext();
    }
}
