/*
 * Runs the example WebFlux app on a random port with a default user configured, then calls /me and
 * checks both the returned user and the captured request log. A user in the x-userinfo header is
 * returned instead of the default. With no header, the default (id 1, loginId mock_default) is
 * returned and logged.
 */
package com.calnelor.tenant.example.webflux;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.utils.CompressionUtils;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.test.web.reactive.server.WebTestClient;

/**
 * x-userinfo header mode, with a default user configured, over HTTP on a random port.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties =
        "xforce.tenant.security.starter.interceptors.default_user_info={\"id\":\"1\",\"tenantId\":\"1\",\"loginId\":\"mock_default\"}")
@ExtendWith(OutputCaptureExtension.class)
class HeaderUserContextTest {

    @Autowired
    private WebTestClient client;

    @Test
    void headerUserIsHeldAndLogged(CapturedOutput output) {
        // The header value is the user JSON passed through CompressionUtils.encode.
        String userinfo = CompressionUtils.encode("{\"id\":\"101\",\"tenantId\":\"7\",\"loginId\":\"u1\",\"username\":\"alice\"}");
        client.get().uri("/me").header("x-userinfo", userinfo).exchange()
                .expectStatus().isOk()
                .expectBody().jsonPath("$.id").isEqualTo("101").jsonPath("$.tenantId").isEqualTo("7")
                .jsonPath("$.username").isEqualTo("alice");
        // actionName comes from the name on the /me mapping in CurrentUserController, and operator
        // 101 is the header user's id, so the logger saw the user that the context filter had
        // already set.
        assertThat(output).contains("actionName = currentUser, path = /me[GET], operator = 101");
    }

    @Test
    void defaultUserAppliesWithoutHeader(CapturedOutput output) {
        client.get().uri("/me").exchange()
                .expectStatus().isOk()
                .expectBody().jsonPath("$.id").isEqualTo("1").jsonPath("$.loginId").isEqualTo("mock_default");
        assertThat(output).contains("path = /me[GET], operator = 1");
    }
}
