package com.calnelor.tenant.security.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.server.host.HostApplication;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;
import com.calnelor.tenant.security.token.encoder.JwtEncoder;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;

/**
 * Token decoding on: the user comes from the JWT in xforce-saas-token.
 */
@SpringBootTest(classes = HostApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"xforce.tenant.security.starter.token.decode.enable=true", "xforce.tenant.security.jwt.secret=s3cret"})
class TokenDecodeTest {

    @Autowired
    private TestRestTemplate rest;

    @SuppressWarnings("unchecked")
    Map<String, Object> me(String token) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("xforce-saas-token", token);
        return rest.exchange("/host/me", HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody();
    }

    @Test
    void jwtSetsTheUserAndOnlyWithTheRightSecret() {
        TokenUser<TokenRole> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId("u1");
        String token = JwtEncoder.encode(user, "s3cret");

        assertThat(me(token)).containsEntry("id", 101).containsEntry("tenantId", 7).containsEntry("token", token);
        assertThat(me(JwtEncoder.encode(user, "other"))).doesNotContainKey("id");
    }
}
