/*
 * Runs the data-auth application with token decoding switched on, against the same database as
 * ServletStarterServiceTest, and checks that the caller is taken from a JWT in xforce-saas-token.
 * A token signed with the configured secret sets created_by_id to the user's id. One signed with
 * another secret leaves the service's fallback user 1. An app token still yields only a client id.
 */
package com.calnelor.tenant.security;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.data.auth.DataAuthApplication;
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
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The data-auth service with token decoding on: the caller comes from the JWT in xforce-saas-token.
 */
@SpringBootTest(classes = DataAuthApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test007?createDatabaseIfNotExist=true",
        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/schema.sql", "grpc.port=0",
        "xforce.tenant.security.starter.token.decode.enable=true", "xforce.tenant.security.jwt.secret=s3cret"})
class TokenDecodeServiceTest {

    // Keeps rule names unique per run, as createdBy looks the row up by name.
    static final long RUN = System.currentTimeMillis();

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbc;

    @Test
    void jwtCallerFillsTheAuditColumnsOnlyWithTheRightSecret() {
        // Only id, tenant and loginId are set; the expected created_by_id is this id, 101.
        TokenUser<TokenRole> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId("u1");
        HttpHeaders headers = new HttpHeaders();
        headers.add("xforce-saas-token", JwtEncoder.encode(user, "s3cret"));
        assertThat(ServletStarterServiceTest.createdBy(rest, jdbc, "jwt101-" + RUN, headers)).isEqualTo(101L);

        // set replaces the header value; add would leave both tokens on the request. The headers
        // also keep the JSON content type set by the first createdBy call.
        headers.set("xforce-saas-token", JwtEncoder.encode(user, "other"));
        // A wrong signature does not fail the request: the rule is still saved (createdBy checks
        // code 1) but runs as the fallback user 1.
        assertThat(ServletStarterServiceTest.createdBy(rest, jdbc, "jwtOther-" + RUN, headers)).isEqualTo(1L);
    }

    @Test
    void appTokenHoldsItsClientId() {
        HttpHeaders headers = new HttpHeaders();
        headers.add("x-app-token", JwtEncoder.encode("client-a", "s3cret"));
        // Sent with a raw exchange, since get is an instance method of the other test class.
        assertThat(rest.exchange("/host/me", HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody())
                .doesNotContainKey("id").containsEntry("clientId", "client-a");
    }
}
