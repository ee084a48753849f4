package com.calnelor.tenant.security.token.decoder;

import com.auth0.jwt.JWT;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.core.jwt.JwtUtils;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the tokens JwtEncoder makes. A token that is malformed, expired or signed with another
 * secret is refused: it gives null, and the caller goes on without a user.
 */
public class JwtDecoder {
    private static final Logger log = LoggerFactory.getLogger(JwtDecoder.class);

    /**
     * The userinfo claim of a user token, compressed as it travels (CompressionUtils). Null when the
     * token is refused or is not a user token.
     */
    public static String parseUserInfoFromToken(String token, String secret) {
        Map<String, String> claims = decode(token, secret, null);
        return claims == null || !UserType.USER.value().equals(claims.get("type")) ? null : claims.get("userinfo");
    }

    /**
     * The claims of a valid token. A token whose tenant_secret_id names a tenant in tenantSecrets
     * must be signed with that tenant's secret, as JwtEncoder signs it; others with secret.
     */
    public static Map<String, String> decode(String token, String secret, Map<Long, String> tenantSecrets) {
        try {
            String key = secret;
            if (tenantSecrets != null && !tenantSecrets.isEmpty()) {
                String tenantId = JWT.decode(token).getClaim("tenant_secret_id").asString();
                if (StringUtils.isNumeric(tenantId)) {
                    key = tenantSecrets.getOrDefault(Long.valueOf(tenantId), secret);
                }
            }
            return JwtUtils.verifyAndDecodeToken(key, token);
        } catch (JWTVerificationException e) {
            log.warn("token refused: {}", e.getMessage());
            return null;
        }
    }
}
