/*
 * Round-trips user and app identities through JwtEncoder and JwtDecoder with the secret "s3cret".
 * It checks the flat claims, the compressed userinfo payload, and that decoding returns null
 * instead of throwing for a bad secret, an expired token or a missing tenant secret.
 */
package com.calnelor.tenant.security.token.encoder;

import static org.assertj.core.api.Assertions.assertThat;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.token.decoder.JwtDecoder;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;

import io.tordenor.web.utils.JsonUtils;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

class JwtEncoderTest {

    static TokenUser<TokenRole> user(String loginId) {
        TokenRole role = new TokenRole();
        role.setId(1L);
        role.setCode("admin");
        TokenUser<TokenRole> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId(loginId);
        user.setRoles(Set.of(role));
        user.setResourceCodes(Set.of("x"));
        return user;
    }

    @Test
    void userTokenCarriesTheUser() {
        String token = JwtEncoder.encode(user("u1"), "s3cret");
        Map<String, String> claims = JwtDecoder.decode(token, "s3cret", null);
        // A user token carries type "1", its id as userid and its tenant id as tenant_secret_id,
        // all as strings.
        assertThat(claims).containsEntry("type", "1").containsEntry("userid", "101")
                .containsEntry("tenant_secret_id", "7");
        String json = CompressionUtils.decode(JwtDecoder.parseUserInfoFromToken(token, "s3cret"));
        // The id is written as the string "101". A normal loginId brings neither resource codes
        // nor anything named mock.
        assertThat(json).contains("\"id\":\"101\"").doesNotContain("resourceCodes").doesNotContain("mock");
        TokenUser<?> read = JsonUtils.fromJson(json, TokenUser.class);
        assertThat(read.getTenantId()).isEqualTo(7L);
        assertThat(read.getLoginId()).isEqualTo("u1");
        assertThat(read.getRoles()).extracting(TokenRole::getCode).containsExactly("admin");

        // A loginId starting with mock_ switches to the mock view, so the resource code "x" is
        // included.
        String mock = JwtEncoder.encode(user("mock_u"), "s3cret");
        assertThat(CompressionUtils.decode(JwtDecoder.parseUserInfoFromToken(mock, "s3cret")))
                .contains("\"resourceCodes\":[\"x\"]");
    }

    @Test
    void appTokenCarriesTheClientId() {
        // An app token carries type "3", the client id as userid, and userinfo as plain JSON that
        // is not compressed.
        Map<String, String> claims = JwtDecoder.decode(JwtEncoder.encode("client-a", "s3cret"), "s3cret", null);
        assertThat(claims).containsEntry("type", "3").containsEntry("userid", "client-a")
                .containsEntry("userinfo", "{\"clientId\":\"client-a\"}");
    }

    @Test
    void tokenOfAnotherSecretOrExpiredIsRefused() {
        String token = JwtEncoder.encode(user("u1"), "s3cret");
        // A wrong secret gives null from both decode and parseUserInfoFromToken.
        assertThat(JwtDecoder.decode(token, "wrong", null)).isNull();
        assertThat(JwtDecoder.parseUserInfoFromToken(token, "wrong")).isNull();
        // Signed with the right secret but expired a minute ago, the token must still be refused.
        String expired = JWT.create().withClaim("type", "1").withExpiresAt(new Date(System.currentTimeMillis() - 60_000))
                .sign(Algorithm.HMAC256("s3cret"));
        assertThat(JwtDecoder.decode(expired, "s3cret", null)).isNull();

        // Encoded with the tenant-secret map {7: "t7"}, the token decodes only when the same map
        // is given.
        String tenantToken = JwtEncoder.encode(user("u1"), "s3cret", Map.of(7L, "t7"));
        assertThat(JwtDecoder.decode(tenantToken, "s3cret", null)).isNull();
        assertThat(JwtDecoder.decode(tenantToken, "s3cret", Map.of(7L, "t7"))).containsEntry("userid", "101");
    }
}
