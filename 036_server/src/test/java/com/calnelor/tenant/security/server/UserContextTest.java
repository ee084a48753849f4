package com.calnelor.tenant.security.server;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.server.client.model.CheckExistsResourceRequest;
import com.calnelor.tenant.security.server.client.service.UserExtraInfoClient;
import com.calnelor.tenant.security.server.client.service.UserResourceClient;
import com.calnelor.tenant.security.server.host.HostApplication;
import com.calnelor.tenant.security.server.host.UserCenterStandIn;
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
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * The servlet starter in a host app (header mode), called over HTTP. One request thread, so a user
 * left behind by a request would show in the next one.
 */
@SpringBootTest(classes = HostApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = {"server.tomcat.threads.max=1", "xforce.tenant.security.jwt.secret=s3cret"})
@ExtendWith(OutputCaptureExtension.class)
class UserContextTest {

    @DynamicPropertySource
    static void userCenter(DynamicPropertyRegistry registry) {
        registry.add("xforce.tenant.user-center.url", UserCenterStandIn::url);
        registry.add("xforce.tenant.user-center-app.url", UserCenterStandIn::url);
        registry.add("xforce.tenant.tenant-app.url", UserCenterStandIn::url);
    }

    @Autowired
    private TestRestTemplate rest;

    static String userinfo(String loginId) {
        return CompressionUtils.encode("{\"id\":\"101\",\"tenantId\":\"7\",\"loginId\":\"" + loginId + "\"}");
    }

    static HttpHeaders headers(String... namesAndValues) {
        HttpHeaders headers = new HttpHeaders();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            headers.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return headers;
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> get(String path, HttpHeaders headers) {
        return rest.exchange(path, HttpMethod.GET, new HttpEntity<>(headers), Map.class).getBody();
    }

    @Test
    void userFromHeaderIsHeldForItsRequestOnly() {
        Map<String, Object> held = get("/host/me", headers("x-userinfo", userinfo("u1"), "xforce-saas-token", "T-1"));
        assertThat(held).containsEntry("id", 101).containsEntry("tenantId", 7).containsEntry("token", "T-1");

        assertThat(get("/host/me", headers())).doesNotContainKey("id").containsEntry("clientId", null);
    }

    @Test
    void appTokenHoldsItsClientId() {
        Map<String, Object> held = get("/host/me", headers("x-app-token", JwtEncoder.encode("client-a", "s3cret")));
        assertThat(held).doesNotContainKey("id").containsEntry("clientId", "client-a");
    }

    @Test
    void requestLogNamesActionPathMethodAndOperator(CapturedOutput output) {
        get("/host/me?x=1&password=abc", headers("x-userinfo", userinfo("u1")));
        get("/host/quiet", headers("x-userinfo", userinfo("u1")));

        assertThat(output.getOut()).contains("actionName = who am I, path = /host/me[GET], operator = 101, queryString = [x=1;pwdlength=3;]")
                .doesNotContain("path = /host/quiet");
    }

    @Test
    @SuppressWarnings("unchecked")
    void requestMappingsListsTheRoutesWithTheirNames() {
        Map<String, Map<String, Object>> mappings = rest.getForObject("/request_mappings", Map.class);
        assertThat(mappings.get("/host/me GET")).containsEntry("requestName", "who am I")
                .containsEntry("methodName", "HostController.me");
    }

    @Test
    @SuppressWarnings("unchecked")
    void needExtraInfoFillsTheUserFromTheUserCenter() {
        Map<String, Object> held = get("/host/extra", headers("x-userinfo", userinfo("u1")));
        assertThat(held).containsEntry("taxNums", List.of("T1")).containsEntry("currentOrgs", List.of(6))
                .containsEntry("parentOrgs", List.of(1));
        assertThat((List<Object>) held.get("resourceCodes")).containsExactlyInAnyOrder("rule:create", "rule:list");

        // a mock user is not looked up
        assertThat(get("/host/extra", headers("x-userinfo", userinfo("mock_u1")))).containsEntry("id", 101)
                .containsEntry("resourceCodes", null);
    }

    @Test
    void userCenterClientsReachTheStandIn(@Autowired UserExtraInfoClient extraInfoClient, @Autowired UserResourceClient resourceClient) {
        // bit 1: companies
        assertThat(extraInfoClient.extraInfo(null, userinfo("u1"), 2).getResult().getCompanies())
                .extracting("taxNum").containsExactly("T1");

        CheckExistsResourceRequest request = new CheckExistsResourceRequest();
        request.setResourceCodes(Set.of("rule:create"));
        assertThat(resourceClient.checkExistsResource(null, userinfo("u1"), request).getResult()).isTrue();
        request.setResourceCodes(Set.of("rule:delete"));
        assertThat(resourceClient.checkExistsResource(null, userinfo("u1"), request).getResult()).isFalse();
    }
}
