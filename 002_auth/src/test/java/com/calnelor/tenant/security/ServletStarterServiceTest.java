/*
 * Boots the data-auth application on a random port and drives it with TestRestTemplate, sending
 * the caller in headers (x-userinfo, xforce-saas-token, x-app-token) and checking what the
 * security starter makes of it. It checks the created_by_id audit column of a saved rule, the user
 * and client held during /host/me and /host/extra, the request log line and the /request_mappings
 * listing. The helpers userinfo, headers and get build and send requests, and createdBy posts a
 * rule and reads its row back through JdbcTemplate; TokenDecodeServiceTest reuses createdBy. The
 * user-center URLs are registered dynamically, so UserCenterStandIn starts its server before the
 * context reads them.
 */
package com.calnelor.tenant.security;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.data.auth.DataAuthApplication;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.host.UserCenterStandIn;
import com.calnelor.tenant.security.server.client.model.CheckExistsResourceRequest;
import com.calnelor.tenant.security.server.client.service.UserExtraInfoClient;
import com.calnelor.tenant.security.server.client.service.UserResourceClient;
import com.calnelor.tenant.security.token.encoder.JwtEncoder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The servlet security starter in the running data-auth service, called over HTTP (header mode),
 * against MariaDB and Redis of scripts/services.sh and the user-center stand-in on a free port. One
 * request thread, so a user left behind by a request would show in the next one.
 */
@SpringBootTest(classes = DataAuthApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test007?createDatabaseIfNotExist=true",
        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/schema.sql", "grpc.port=0",
        "server.tomcat.threads.max=1", "xforce.tenant.security.jwt.secret=s3cret"})
@ExtendWith(OutputCaptureExtension.class)
class ServletStarterServiceTest {

    // Start time in milliseconds, appended to rule names so each run inserts names not yet in
    // td_rule; queryForObject in createdBy throws unless exactly one row matches the name.
    static final long RUN = System.currentTimeMillis();

    // The suppliers run when the properties are resolved, so the first lookup starts the
    // user-center server and all three URLs share its single address.
    @DynamicPropertySource
    static void userCenter(DynamicPropertyRegistry registry) {
        registry.add("xforce.tenant.user-center.url", UserCenterStandIn::url);
        registry.add("xforce.tenant.user-center-app.url", UserCenterStandIn::url);
        registry.add("xforce.tenant.tenant-app.url", UserCenterStandIn::url);
    }

    @Autowired
    TestRestTemplate rest;

    @Autowired
    JdbcTemplate jdbc;

    // Builds the x-userinfo value: JSON with id 101, tenant 7 and the given loginId, passed
    // through CompressionUtils.encode; only loginId varies between calls.
    static String userinfo(String loginId) {
        return CompressionUtils.encode("{\"id\":\"101\",\"tenantId\":\"7\",\"loginId\":\"" + loginId + "\"}");
    }

    // Reads names and values in alternating pairs, so headers("a", "1", "b", "2") adds a=1 and
    // b=2; no arguments gives empty headers, an anonymous caller.
    static HttpHeaders headers(String... namesAndValues) {
        HttpHeaders headers = new HttpHeaders();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            headers.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return headers;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> get(String path, HttpHeaders headers) {
        // The body is read as a raw Map, so JSON numbers come back as Integer; this is why the
        // tests compare ids with 101, not 101L.
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody();
    }

    /**
     * Creates a rule as the caller of the headers and returns its created_by_id.
     */
    static Long createdBy(TestRestTemplate rest, JdbcTemplate jdbc, String name, HttpHeaders headers) {
        // Sets the content type on the caller's own headers object, so a caller that reuses it
        // keeps JSON as its content type.
        headers.setContentType(MediaType.APPLICATION_JSON);
        String rule = "{\"ruleName\":\"" + name + "\",\"tenantId\":7,\"appId\":1,\"category\":\"OBJECT\",\"effect\":\"ALLOW\","
                + "\"metaDataName\":\"sysOrder\",\"metaDataType\":\"ENTITY\"}";
        // The rule must be saved, i.e. the body contains code 1, before its row is read.
        assertThat(rest.postForObject("/rule", new HttpEntity<>(rule, headers), String.class)).contains("\"code\":1");
        return jdbc.queryForObject("select created_by_id from td_rule where rule_name = ?", Long.class, name);
    }

    @Test
    void callerOfXUserinfoFillsTheAuditColumnsAndIsHeldForItsRequestOnly() {
        // 101 is the id inside the x-userinfo JSON.
        assertThat(createdBy(rest, jdbc, "by101-" + RUN, headers("x-userinfo", userinfo("u1")))).isEqualTo(101L);
        // no user: the service's fallback user 1
        assertThat(createdBy(rest, jdbc, "byNone-" + RUN, headers())).isEqualTo(1L);

        // The token is taken from the xforce-saas-token header, not from x-userinfo.
        assertThat(get("/host/me", headers("x-userinfo", userinfo("u1"), "xforce-saas-token", "T-1")))
                .containsEntry("id", 101).containsEntry("tenantId", 7).containsEntry("token", "T-1");
        // held() always puts clientId, so the key is present with a null value even when no user
        // is held.
        assertThat(get("/host/me", headers())).doesNotContainKey("id").containsEntry("clientId", null);
    }

    @Test
    void appTokenHoldsItsClientId() {
        // An app token carries a client id and no user.
        assertThat(get("/host/me", headers("x-app-token", JwtEncoder.encode("client-a", "s3cret"))))
                .doesNotContainKey("id").containsEntry("clientId", "client-a");
    }

    @Test
    void requestLogNamesActionPathMethodAndOperator(CapturedOutput output) {
        get("/host/me?x=1&password=abc", headers("x-userinfo", userinfo("u1")));
        get("/host/quiet", headers("x-userinfo", userinfo("u1")));

        // The log line takes the request name from the mapping's name attribute, and the password
        // parameter is replaced by its length: abc gives pwdlength=3; /host/quiet carries
        // @LoggerIgnore, so it logs nothing.
        assertThat(output.getOut()).contains("actionName = who am I, path = /host/me[GET], operator = 101, queryString = [x=1;pwdlength=3;]")
                .doesNotContain("path = /host/quiet");
    }

    @Test
    @SuppressWarnings("unchecked")
    void requestMappingsListsTheServiceRoutesWithTheirNames() {
        // Keys are the path and HTTP method joined by a space.
        Map<String, Map<String, Object>> mappings = rest.getForObject("/request_mappings", Map.class);
        assertThat(mappings.get("/rule POST")).containsEntry("requestName", "新增").containsEntry("methodName", "RuleController.add");
    }

    @Test
    @SuppressWarnings("unchecked")
    void needExtraInfoFillsTheUserFromTheUserCenter() {
        // /host/extra carries @NeedExtraInfo, so these values come from the user-center server.
        Map<String, Object> held = get("/host/extra", headers("x-userinfo", userinfo("u1")));
        assertThat(held).containsEntry("taxNums", List.of("T1")).containsEntry("currentOrgs", List.of(6))
                .containsEntry("parentOrgs", List.of(1));
        // Compared in any order, since the codes need not arrive in a fixed order.
        assertThat((List<Object>) held.get("resourceCodes")).containsExactlyInAnyOrder("rule:create", "rule:list");

        // a mock user is not looked up
        assertThat(get("/host/extra", headers("x-userinfo", userinfo("mock_u1")))).containsEntry("id", 101)
                .containsEntry("resourceCodes", null);
    }

    // Calls the clients directly, with null as the first argument and the x-userinfo value as the
    // second.
    @Test
    void userCenterClientsReachTheStandIn(@Autowired UserExtraInfoClient extraInfoClient, @Autowired UserResourceClient resourceClient) {
        // bit 1: companies
        assertThat(extraInfoClient.extraInfo(null, userinfo("u1"), 2).getResult().getCompanies())
                .extracting("taxNum").containsExactly("T1");

        // The same request object is reused, with its codes replaced before the second call.
        CheckExistsResourceRequest request = new CheckExistsResourceRequest();
        request.setResourceCodes(Set.of("rule:create"));
        // rule:create is one of u1's resource codes (see the /host/extra check), so the check is
        // true; rule:delete is not, so it is false.
        assertThat(resourceClient.checkExistsResource(null, userinfo("u1"), request).getResult()).isTrue();
        request.setResourceCodes(Set.of("rule:delete"));
        assertThat(resourceClient.checkExistsResource(null, userinfo("u1"), request).getResult()).isFalse();
    }
}
