/*
 * Runs the sample web application against a data-auth service started as a separate JVM from a
 * jar, plus an in-process autoscan server that records what the sample posts to it. start()
 * launches the service on two free ports, polls its health route until it answers, then posts this
 * run's object and SQL rules. services() hands the service URL, gRPC address and autoscan URL to
 * the Spring context. Each test calls the sample's routes with USER in x-userinfo and reads the
 * code, result and message fields of the JSON reply. stop() ends the process and the autoscan
 * server.
 */
package com.calnelor.tenant;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

import standin.autoscan.AutoscanStandInServer;

/**
 * Both programs running: the data-auth service (its jar, started here on free ports, database
 * uc_data_auth_test009 on the MariaDB and Redis of scripts/services.sh) and this sample (database
 * uc_sample), called over HTTP with a user in x-userinfo, plus the autoscan stand-in. The user's role
 * and its rules carry this run's timestamp, since the service's database and caches outlive a run.
 */
@SpringBootTest(classes = SampleWebApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class SampleWebApplicationTest {

    /**
     * One value per run, used as the user id, the role id in USER and in every rule's roleIds, and
     * the rule-name suffix, so the service matches only this run's rules to this user.
     */
    static final long RUN = System.currentTimeMillis();
    /**
     * Keeps the sys_user id below 100,000,000; for example a RUN of 1234567890123 gives 67890123.
     */
    static final long USER_ID = RUN % 100_000_000;
    static final ObjectMapper MAPPER = new ObjectMapper();
    static final HttpClient HTTP = HttpClient.newHttpClient();
    /**
     * Tenant 3 here matches the tenantId of each rule and the tenant_id filter of the SQL rules;
     * the single role id RUN is what ties the user to the rules from createRules().
     */
    static final String USER = CompressionUtils.encode("{\"id\":" + RUN + ",\"loginId\":\"alice" + RUN
            + "\",\"tenantId\":3,\"username\":\"alice\",\"roles\":[{\"id\":" + RUN + "}]}");
    /**
     * Started in start(), before any property supplier reads its port; stored() holds the bodies
     * posted to it, read by the autoscan test.
     */
    static final AutoscanStandInServer AUTOSCAN = new AutoscanStandInServer();
    /**
     * Static state written once by start() and read by services(), stop() and the helpers.
     */
    static Process service;
    static String serviceUrl;
    static int grpcPort;

    /**
     * The sample's own random port, injected into each test instance; call() targets it.
     */
    @LocalServerPort
    int port;

    /** Here, not in services(): that runs again on each attempt to load the context. */
    @BeforeAll
    static void start() throws Exception {
        AUTOSCAN.start(0);
        int httpPort = freePort();
        grpcPort = freePort();
        serviceUrl = "http://127.0.0.1:" + httpPort;
        // Reuses the java executable of this JVM, or "java" when the command is unknown; the jar
        // path comes from the dataAuthJar system property. The flags set the two ports, the test
        // database (created when missing) and a schema run on every start. Output and errors both
        // go to target/data-auth-service.log.
        service = new ProcessBuilder(ProcessHandle.current().info().command().orElse("java"),
                "--add-opens", "java.base/java.lang=ALL-UNNAMED", "-jar", System.getProperty("dataAuthJar"),
                "--server.port=" + httpPort, "--grpc.port=" + grpcPort,
                "--spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test009?createDatabaseIfNotExist=true",
                "--spring.sql.init.mode=always", "--spring.sql.init.schema-locations=classpath:db/schema.sql")
                .redirectErrorStream(true).redirectOutput(new File("target/data-auth-service.log")).start();
        // send() returns null only while nothing answers, and any HTTP reply ends the loop even
        // with an error status; the loop sleeps one second per try and fails once the process has
        // exited or after 180 tries.
        for (int i = 0; send("GET", serviceUrl + "/actuator/health", null, null) == null; i++) {
            assertThat(service.isAlive() && i < 180).as("data-auth service start, see target/data-auth-service.log").isTrue();
            Thread.sleep(1000);
        }
        // Rules are posted only after the service answers, and before any test runs.
        createRules();
    }

    @DynamicPropertySource
    static void services(DynamicPropertyRegistry registry) {
        // The lambdas are read when the context resolves these properties, after start() has
        // filled serviceUrl, grpcPort and the autoscan port.
        registry.add("uc.data.auth.server.url", () -> serviceUrl);
        registry.add("uc.data.auth.grpc.address", () -> "127.0.0.1:" + grpcPort);
        registry.add("xforce.tenant.security.autoscan.url", () -> "http://127.0.0.1:" + AUTOSCAN.port());
    }

    @AfterAll
    static void stop() {
        // Ends the service process and the autoscan server once every test has run.
        service.destroy();
        AUTOSCAN.stop();
    }

    /**
     * Binds port 0 so the OS picks a free port, reads it and closes the socket when returning.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The body, or null when nothing answers. */
    static HttpResponse<String> send(String method, String url, String json, String userinfo) {
        // Thirty-second timeout per request; a null json sends no body, and Content-Type is JSON
        // either way.
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(url)).timeout(Duration.ofSeconds(30))
                .method(method, json == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(json))
                .header("Content-Type", "application/json");
        if (userinfo != null) {
            request.header("x-userinfo", userinfo);
        }
        // Any failure to connect or read becomes null, which is what the health loop in start()
        // waits on.
        try {
            return HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (Exception e) {
            return null;
        }
    }

    static JsonNode json(HttpResponse<String> response) throws Exception {
        return MAPPER.readTree(response.body());
    }

    /**
     * Builds one ALLOW rule for tenant 3 and app 100, bound to role RUN, with one AND condition
     * named c holding the given fields fragment. It is posted to /rule without userinfo, and the
     * reply's result must be true; the reply is the assertion's description.
     */
    static void rule(String category, String metaDataName, String resourceCode, String fields) throws Exception {
        String rule = "{\"ruleName\":\"sample" + RUN + "\",\"tenantId\":3,\"appId\":100,\"category\":\"" + category
                + "\",\"effect\":\"ALLOW\",\"metaDataName\":\"" + metaDataName + "\",\"metaDataType\":\"ENTITY\",\"resourceCode\":\""
                + resourceCode + "\",\"roleIds\":[" + RUN + "],\"ruleConditions\":[{\"conditionName\":\"c\",\"nextRelation\":\"AND\","
                + fields + "}]}";
        JsonNode created = json(send("POST", serviceUrl + "/rule", rule, null));
        assertThat(created.path("result").asBoolean()).as(created.toString()).isTrue();
    }

    /**
     * One object field check on the entity at a JSON path; check is the fragment with ruleType and
     * its bounds.
     */
    static String objectField(String entity, String path, String check) {
        return "\"objectFields\":[{\"objectCode\":\"" + entity + "\",\"fieldName\":\"f\",\"fieldPath\":\"" + path + "\","
                + check + ",\"nextRelation\":\"AND\"}]";
    }

    /** The columns seen, plus tenant_id seen only where it is 3. */
    static String sqlFields(String... columns) {
        // Each column becomes an ALLOW field, then tenant_id is appended with an EQUAL 3
        // condition, so n columns give n + 1 entries; sqlFields("a", "b") yields a, b and
        // tenant_id.
        return "\"ruleSqlFields\":[" + Stream.of(columns).map(c -> "{\"fieldName\":\"" + c + "\",\"fieldEffect\":\"ALLOW\"},")
                .collect(Collectors.joining()) + "{\"fieldName\":\"tenant_id\",\"fieldEffect\":\"ALLOW\",\"ruleSqlFieldConditions\":"
                + "[{\"dataOperation\":\"EQUAL\",\"dataType\":\"INTEGER\",\"dataRelation\":\"AND\",\"targetValue\":\"3\"}]}]";
    }

    /**
     * Four OBJECT rules and two SQL rules; the current-rules test counts these six.
     */
    static void createRules() throws Exception {
        // Length 3 to 10 inclusive: "SO-0009" has 7 characters and passes, "AB" has 2 and is
        // refused.
        String orderNo = "\"ruleType\":\"STRING_LENGTH\",\"minLength\":3,\"maxLength\":10,\"rangeType\":\"GTE_LTE\"";
        String positive = "\"ruleType\":\"LONG_RANGE\",\"minValue\":\"1\",\"maxValue\":\"999999999\",\"rangeType\":\"GTE_LTE\"";
        // The same orderNo check under two resource codes; autoscan maps POST /sample/order/create
        // to com.calnelor.uc.order.add, and the order test posts to both create routes.
        rule("OBJECT", "order001", "com.calnelor.uc.order.add", objectField("order001", "$.order.orderNo", orderNo));
        rule("OBJECT", "order001", "com.calnelor.cg.order.add", objectField("order001", "$.order.orderNo", orderNo));
        // Requires a tenantId from 1 to 999999999, which is why the list call with tenantId=0 is
        // refused and tenantId=3 passes.
        rule("OBJECT", "order001", "com.calnelor.uc.order.list", objectField("order001", "$.o.tenantId", positive));
        rule("OBJECT", "user001", "xforce.test.user.get", objectField("user001", "$.id", positive));
        // Six order columns plus tenant_id equal to 3, giving 7 SQL fields; the sysUser rule below
        // lists 28 columns, giving 29, for 36 in all.
        rule("SQL", "orders", "com.calnelor.uc.order.list",
                sqlFields("order_id", "order_no", "order_name", "category", "created_date", "price"));
        // every column of sys_user but user_id_card
        rule("SQL", "sysUser", "xforce.test.user.get", sqlFields("user_id", "account_id", "user_code", "user_number",
                "user_name", "user_phone", "user_sex", "user_email_addr", "user_period_time", "user_work_tel", "active_status",
                "status", "status_time", "contact_addr", "ticket_opening_terminal", "printing_equipment", "invoice_type",
                "business_extension_attribute", "create_user_id", "create_user_name", "create_time", "update_user_id",
                "update_user_name", "update_time", "openapi_user_object", "openapi_user_type", "openapi_user_password", "user_type"));
    }

    HttpResponse<String> call(String method, String path, String json, String userinfo) {
        return send(method, "http://127.0.0.1:" + port + path, json, userinfo);
    }

    /**
     * Always sends USER; the reply's code must be 1, and result is returned, or a missing node
     * when the reply has none.
     */
    JsonNode ok(String method, String path, String json) throws Exception {
        JsonNode body = json(call(method, path, json, USER));
        assertThat(body.path("code").asInt()).as(body.toString()).isEqualTo(1);
        return body.path("result");
    }

    /**
     * A refusal must come back as HTTP 500; its message text is returned for the caller to
     * compare.
     */
    String refusal(String method, String path, String json, String userinfo) throws Exception {
        HttpResponse<String> response = call(method, path, json, userinfo);
        assertThat(response.statusCode()).as(response.body()).isEqualTo(500);
        return json(response).path("message").asText();
    }

    @Test
    void ordersArePreCheckedByTheServicesObjectRules() throws Exception {
        // Both order routes must accept a valid number and refuse one that is too short.
        for (String path : new String[] {"/sample/order/create", "/sample/order/"}) {
            assertThat(ok("POST", path, "{\"orderNo\":\"SO-0009\"}").asText()).isEqualTo("添加成功");
            assertThat(refusal("POST", path, "{\"orderNo\":\"AB\"}", USER)).isEqualTo("校验结果被拒绝");
        }
        // With no x-userinfo the call is refused for the missing login, before any rule is
        // checked.
        assertThat(refusal("POST", "/sample/order/create", "{\"orderNo\":\"SO-0009\"}", null))
                .isEqualTo("login required, can not retrieve user info!");
    }

    @Test
    void orderListHoldsTheRowsTheServicesSqlRulesLetThrough() throws Exception {
        List<Long> tenants = new ArrayList<>();
        // Rows reach the list only through the SQL rule's tenant_id = 3 condition, so every
        // tenantId seen must be 3 and at least one row must exist.
        ok("GET", "/sample/order?tenantId=3", null).forEach(order -> tenants.add(order.path("tenantId").asLong()));
        assertThat(tenants).isNotEmpty().containsOnly(3L);
        assertThat(refusal("GET", "/sample/order?tenantId=0", null, USER)).isEqualTo("校验结果被拒绝");
    }

    @Test
    void usersAreCrudPagedFilteredAndTheirHiddenColumnsDropped() throws Exception {
        // The second user is in tenant 4, outside the tenant_id = 3 condition, so reads of it come
        // back null or empty below.
        long other = USER_ID + 1;
        ok("POST", "/sys/user", "{\"userId\":" + USER_ID + ",\"tenantId\":3,\"userName\":\"bob\",\"userIdCard\":\"110\"}");
        ok("POST", "/sys/user", "{\"userId\":" + other + ",\"tenantId\":4,\"userName\":\"eve\",\"userIdCard\":\"120\"}");
        ok("PUT", "/sys/user", "{\"userId\":" + USER_ID + ",\"userName\":\"bob2\"}");
        // With pageCount 1 one record comes back, while total still counts at least the two users
        // just inserted.
        JsonNode page = ok("GET", "/sys/user?page=1&pageCount=1", null);
        assertThat(page.path("records")).hasSize(1);
        assertThat(page.path("total").asLong()).isGreaterThanOrEqualTo(2);

        JsonNode user = ok("GET", "/sys/user/" + USER_ID, null);
        assertThat(user.path("userName").asText()).isEqualTo("bob2");
        // userIdCard was stored as "110" but is not among the sysUser rule's columns, so it comes
        // back null.
        assertThat(user.path("userIdCard").isNull()).isTrue();
        assertThat(ok("GET", "/sys/user/" + other, null).isNull()).isTrue();
        JsonNode listed = ok("GET", "/sys/user/sample/" + USER_ID, null);
        assertThat(listed).hasSize(1);
        assertThat(listed.path(0).path("userIdCard").isNull()).isTrue();
        assertThat(ok("GET", "/sys/user/sample/" + other, null)).isEmpty();
        // SELECT * names a column the rules do not let through, so the service refuses the statement
        assertThat(json(call("GET", "/sys/user/sample/field/" + USER_ID, null, USER)).path("message").asText()).isEqualTo("操作失败！");

        // Removes both users, then lists 1000 rows without userinfo to check that neither id is
        // left.
        ok("DELETE", "/sys/user/" + USER_ID, null);
        ok("DELETE", "/sys/user/" + other, null);
        assertThat(json(call("GET", "/sys/user?page=1&pageCount=1000", null, null)).findValuesAsText("userId"))
                .doesNotContain(String.valueOf(USER_ID), String.valueOf(other));
    }

    @Test
    void currentUsersRulesComeFromTheService() throws Exception {
        // The six rules of createRules(); their SQL fields add up to 7 + 29 = 36.
        JsonNode all = ok("GET", "/sys/user/current/rules", null);
        assertThat(all).hasSize(6);
        assertThat(all.findValues("ruleSqlFields").stream().mapToInt(JsonNode::size).sum()).isEqualTo(36);
        // Only the four OBJECT rules remain, each with one object field and no SQL fields.
        JsonNode objects = ok("GET", "/sys/user/current/rules?category=OBJECT&status=VALID", null);
        assertThat(objects.findValues("objectFields").stream().mapToInt(JsonNode::size).sum()).isEqualTo(4);
        assertThat(objects.findValues("ruleSqlFields").stream().mapToInt(JsonNode::size).sum()).isZero();
        // Without x-userinfo the rule lookup fails with the generic failure message.
        assertThat(json(call("GET", "/sys/user/current/rules", null, null)).path("message").asText()).isEqualTo("操作失败！");
    }

    @Test
    void autoscanReportsTheRoutesAndResourceCodes() throws Exception {
        // Waits at most 30 tries of 500 ms for the first report to be stored, then reads the
        // earliest one.
        for (int i = 0; AUTOSCAN.stored().isEmpty() && i < 30; i++) {
            Thread.sleep(500);
        }
        JsonNode body = MAPPER.readTree(AUTOSCAN.stored().get(0));
        assertThat(body.path("routeIds").asText()).isEqualTo("sample-web");
        assertThat(body.path("aaMap").path("/sample/order/create POST").path("resourceCodes").path(0).asText())
                .isEqualTo("com.calnelor.uc.order.add");
        // The resources list carries the resource code with colons where the aaMap entry has dots.
        assertThat(body.path("resources").findValuesAsText("resourceCode")).contains("com:calnelor:uc:order:add");
    }
}
