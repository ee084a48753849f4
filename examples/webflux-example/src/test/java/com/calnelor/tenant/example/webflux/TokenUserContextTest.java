package com.calnelor.tenant.example.webflux;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.token.domain.TokenUser;
import com.calnelor.tenant.security.token.encoder.JwtEncoder;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.reactive.server.WebTestClient;

/**
 * Token-decode mode: the user comes from the JWT in xforce-saas-token; no default user applies.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "xforce.tenant.security.starter.token.decode.enable=true", "xforce.tenant.security.jwt.secret=s3cret"})
@ExtendWith(OutputCaptureExtension.class)
class TokenUserContextTest {

    @Autowired
    private WebTestClient client;

    @Test
    void tokenUserIsHeldThenCleared(CapturedOutput output) {
        TokenUser<?> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId("u1");
        String token = JwtEncoder.encode(user, "s3cret");
        client.get().uri("/me").header("xforce-saas-token", token).exchange()
                .expectStatus().isOk()
                .expectBody().jsonPath("$.id").isEqualTo("101").jsonPath("$.tenantId").isEqualTo("7");
        // an emptied token cookie, as a logout leaves it, gives way to the header
        client.get().uri("/me").cookie("xforce-saas-token", "").header("xforce-saas-token", token).exchange()
                .expectStatus().isOk().expectBody().jsonPath("$.id").isEqualTo("101");

        // the same connection and event-loop thread serve the next calls: no user may be left behind
        for (int i = 0; i < 3; i++) {
            client.get().uri("/me").exchange().expectStatus().isOk().expectBody().isEmpty();
        }
        assertThat(output).contains("path = /me[GET], operator = 101", "path = /me[GET], operator = unknown");
    }
}
