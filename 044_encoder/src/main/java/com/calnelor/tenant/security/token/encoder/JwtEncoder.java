/*
 * Builds signed JWT strings for either a token user or a client id by assembling a map of string
 * claims and passing it, with a signing secret, to JwtUtils.getToken. The user path serializes the
 * user to JSON under a Jackson view, runs the JSON through CompressionUtils.encode and stores the
 * result in the "userinfo" claim. The tenant-aware overloads first replace the given secret with
 * the tenant's entry when the map has one. All methods are static and keep no state.
 */
package com.calnelor.tenant.security.token.encoder;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;
import com.calnelor.tenant.security.token.domain.view.TokenView;
import com.calnelor.tenant.security.token.jackson.serializer.TokenUserSerializer;

import io.tordenor.web.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtEncoder {
    private final static Logger log = LoggerFactory.getLogger(JwtEncoder.class);

    public static <R extends TokenRole> String encode(TokenUser<R> user, String secret, Map<Long, String> tenantSecrets) {
        Long tenantId = user.getTenantId();
        // getOrDefault keeps the passed secret when the tenant has no entry, so tenant 7 missing
        // from the map still signs with the default secret.
        if (tenantId != null && tenantSecrets != null && !tenantSecrets.isEmpty()) {
            secret = tenantSecrets.getOrDefault(tenantId, secret);
        }
        return encode(user, secret);
    }

    public static <R extends TokenRole> String encode(TokenUser<R> user, String secret) {
        boolean isMock = false;
        // This changes the caller's user object. Because isMock stays false on this branch, a user
        // given a timestamp login id is always written with the full TokenView and never with
        // MockView.
        if (StringUtils.isBlank(user.getLoginId())) {
            // loginId为空时,使用系统当前时间作为loginId
            user.setLoginId(String.valueOf(System.currentTimeMillis()));
        } else {
            // 生成mock_token
            isMock = user.isMock();
        }

        // Working on a copy means that disabling view inclusion and registering the custom
        // serializer do not change the shared mapper.
        ObjectMapper objectMapper = JsonUtils.objectMapper().copy();
        // With this disabled, properties that have no view annotation are left out of view-based
        // output.
        objectMapper.disable(MapperFeature.DEFAULT_VIEW_INCLUSION);
        SimpleModule simpleModule = new SimpleModule();
        simpleModule.addSerializer(TokenUser.class, new TokenUserSerializer(objectMapper));
        objectMapper.registerModule(simpleModule);

        final String userJson;

        try {
            if (isMock) {
                userJson = objectMapper
                        .writerWithView(TokenView.MockView.class)
                        .writeValueAsString(user);
            } else {
                userJson = objectMapper
                        .writerWithView(TokenView.class)
                        .writeValueAsString(user);
            }
        } catch (Exception e) {
            // Jackson's checked exceptions are rethrown unchecked, so callers do not have to
            // declare them.
            throw new RuntimeException(e.getMessage(), e);
        }
        log.debug("userJson length = {}", userJson.length());

        String base64Info = CompressionUtils.encode(userJson);
        log.debug("base64Info length = {}", base64Info.length());

        Map<String, String> claims = new HashMap<>();
        claims.put("type", UserType.USER.value());
        claims.put("userid", String.valueOf(user.getId()));
        claims.put("userinfo", base64Info);
        // A null tenant id becomes the text "null". The map-based overload then rejects it as
        // non-numeric and keeps the default secret.
        claims.put("tenant_secret_id", String.valueOf(user.getTenantId()));
        if (StringUtils.isNotBlank(user.getClientId())) {
            claims.put("clientId", user.getClientId());
        }

        String token = JwtUtils.getToken(claims, secret);

        return token;
    }

    public static String encode(Map<String, String> claims, String secret, Map<Long, String> tenantSecrets) {
        String tenantSecretId = claims != null ? claims.get("tenant_secret_id") : null;
        // isNumeric rejects null, empty and signed values such as "-1", and each of these falls
        // back to the given secret.
        if (tenantSecrets != null && StringUtils.isNumeric(tenantSecretId)) {
            secret = tenantSecrets.getOrDefault(Long.valueOf(tenantSecretId), secret);
        }
        // 生成token
        String token = JwtUtils.getToken(claims, secret);
        return token;
    }

    public static String encode(String clientId, String secret, String userInfo) {
        Map<String, String> claims = new HashMap<>(3);
        claims.put("type", UserType.APPID.value());
        claims.put("userid", clientId);
        claims.put("userinfo", userInfo);

        String token = JwtUtils.getToken(claims, secret);

        return token;
    }

    public static String encode(String clientId, String secret) {
        // The client id is wrapped in a one-entry JSON object such as {"clientId":"abc"}. Unlike
        // the user path, this userinfo is not compressed.
        Map<String, String> userInfo = new HashMap<>(1);
        userInfo.put("clientId", clientId);
        String userInfoJson = JsonUtils.toJson(userInfo);

        return encode(clientId, secret, userInfoJson);
    }


}
