/*
 * Runs the statement check and the object check over a plaintext gRPC channel to the service's own
 * port, after creating their rules through POST /rule. Each test opens a fresh channel in open()
 * and shuts it in close(). Rules share a name and a role per test, and each Authorization row
 * names user 501, app 1, tenant 7, the test's role and its resource code. The statement check is
 * asserted to pass, hide columns, rewrite with a WHERE clause, or refuse. The object check is
 * asserted to pass or deny documents by the field rules of the entity named.
 */
package com.calnelor.tenant.data.auth.config;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.calnelor.tenant.data.auth.grpc.AuthorizationGrpc.Authorization;
import com.calnelor.tenant.data.auth.grpc.ForObjectGrpc;
import com.calnelor.tenant.data.auth.grpc.ForStatmentGrpc;
import com.calnelor.tenant.data.auth.grpc.ObjectCheckServiceGrpc;
import com.calnelor.tenant.data.auth.grpc.StatmentCheckServiceGrpc;
import com.calnelor.tenant.data.domain.result.CheckStatus;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;
import io.micrometer.core.instrument.MeterRegistry;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lognet.springboot.grpc.context.LocalRunningGrpcPort;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The two gRPC checks of 009_config over a real channel, against rules created over REST (MariaDB and
 * Redis of scripts/services.sh, own database uc_data_auth_test008). Resource codes and roles carry
 * this run's timestamp, since the database and the Redis caches outlive a run.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test008?createDatabaseIfNotExist=true",
        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/schema.sql",
        "server.port=0", "grpc.port=0"})
@AutoConfigureMockMvc
class GrpcCheckServiceTest {

    static final long RUN = System.currentTimeMillis();

    @Autowired
    MockMvc mvc;

    @Autowired
    MeterRegistry meterRegistry;

    // The port the gRPC server bound, since grpc.port=0 lets it take a free one.
    @LocalRunningGrpcPort
    int grpcPort;

    ManagedChannel channel;

    @BeforeEach
    void open() {
        // Plaintext, because the test server is reached without TLS.
        channel = ManagedChannelBuilder.forAddress("127.0.0.1", grpcPort).usePlaintext().build();
    }

    @AfterEach
    void close() throws InterruptedException {
        // shutdownNow cancels any calls still open; the wait is capped at five seconds so a hung
        // channel cannot block the run.
        channel.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
    }

    void createRule(String category, int appId, String resourceCode, long roleId, String metaDataName, String fields) throws Exception {
        // Every rule of a run gets the same name; fields is spliced raw into the single condition
        // object, so callers pass a complete JSON member such as "ruleSqlFields":[...].
        String rule = "{\"ruleName\":\"grpc" + RUN + "\",\"tenantId\":7,\"appId\":" + appId + ",\"category\":\"" + category
                + "\",\"effect\":\"ALLOW\",\"metaDataName\":\"" + metaDataName + "\",\"metaDataType\":\"ENTITY\","
                + "\"resourceCode\":\"" + resourceCode + "\",\"roleIds\":[" + roleId + "],"
                + "\"ruleConditions\":[{\"conditionName\":\"c\",\"nextRelation\":\"AND\"," + fields + "}]}";
        // Only code 1 is asserted; the rule's id is never needed, since the checks find rules by
        // role and resource.
        mvc.perform(post("/rule").contentType(MediaType.APPLICATION_JSON).content(rule)).andExpect(jsonPath("$.code").value(1));
    }

    static Authorization row(long roleId, String resourceCode) {
        // App 1 matches the rules created with appId 1, so the app 200 rule below must not apply
        // to these requests.
        return Authorization.newBuilder().setUser("501").setAppid("1").setTenant("7").setRole(String.valueOf(roleId))
                .setResourcecode(resourceCode).build();
    }

    @Test
    void statementCheckPassesHidesRewritesAndRefuses() throws Exception {
        String resource = "sql" + RUN;
        long roleId = RUN;
        // Closes a field object without conditions, so the field is only allowed, not filtered.
        String noCondition = "\"fieldEffect\":\"ALLOW\"}";
        createRule("SQL", 1, resource, roleId, "sysOrder", "\"ruleSqlFields\":[{\"fieldName\":\"id\"," + noCondition
                + ",{\"fieldName\":\"amount\"," + noCondition + "]");
        // In Java the target value reads C:\\\\x\\\\, which is the JSON text C:\\x\\ and so the
        // stored value C:\x\ with two single backslashes.
        createRule("SQL", 1, resource, roleId, "sysUser", "\"ruleSqlFields\":[{\"fieldName\":\"id\"," + noCondition
                + ",{\"fieldName\":\"dept\",\"fieldEffect\":\"ALLOW\",\"ruleSqlFieldConditions\":[{\"dataOperation\":\"EQUAL\","
                + "\"dataType\":\"STRING\",\"dataRelation\":\"AND\",\"targetValue\":\"C:\\\\x\\\\\"}]}]");
        // a row filter of another app does not apply
        createRule("SQL", 200, resource, roleId, "sysOrder", "\"ruleSqlFields\":[{\"fieldName\":\"amount\",\"fieldEffect\":\"ALLOW\","
                + "\"ruleSqlFieldConditions\":[{\"dataOperation\":\"EQUAL\",\"dataType\":\"STRING\",\"dataRelation\":\"AND\","
                + "\"targetValue\":\"5\"}]}]");
        StatmentCheckServiceGrpc.StatmentCheckServiceBlockingStub stub = StatmentCheckServiceGrpc.newBlockingStub(channel);
        Authorization row = row(roleId, resource);

        ForStatmentGrpc.StatmentResult permitted = stub.check(ForStatmentGrpc.Statment.newBuilder()
                .setSql("select id, amount from sys_order").addAuthorization(row).build());
        // Both columns are allowed on sys_order, so the answer is PASS with no hidden columns and
        // no new SQL.
        assertThat(permitted.getStatus()).as(permitted.toString()).isEqualTo(CheckStatus.PASS.getValue());
        assertThat(permitted.getBackListList()).isEmpty();
        assertThat(permitted.getNewSql()).isEmpty();

        ForStatmentGrpc.StatmentResult hidden = stub.check(ForStatmentGrpc.Statment.newBuilder()
                .setSql("select id, remark from sys_order").addAuthorization(row).build());
        // remark is not among the allowed fields, yet the check still passes; it only lists remark
        // as hidden.
        assertThat(hidden.getStatus()).as(hidden.toString()).isEqualTo(CheckStatus.PASS.getValue());
        assertThat(hidden.getBackListList()).containsExactly("remark");

        ForStatmentGrpc.StatmentResult filtered = stub.check(ForStatmentGrpc.Statment.newBuilder()
                .setSql("select id from sys_user").addAuthorization(row).build());
        // sys_user has a row filter on dept, so the answer is UPDATE with rewritten SQL.
        assertThat(filtered.getStatus()).as(filtered.toString()).isEqualTo(CheckStatus.UPDATE.getValue());
        // The backslashes of C:\x\ are doubled inside the SQL literal, giving 'C:\\x\\'.
        assertThat(filtered.getNewSql()).containsIgnoringCase("where").contains("dept = 'C:\\\\x\\\\'");

        ForStatmentGrpc.StatmentResult refused = stub.check(ForStatmentGrpc.Statment.newBuilder()
                .setSql("update sys_order set amount = 1 where id in (select id from sys_user)").addAuthorization(row).build());
        // A subquery is refused outright, whatever the rules allow.
        assertThat(refused.getStatus()).as(refused.toString()).isEqualTo(CheckStatus.DENIAL.getValue());
        assertThat(refused.getMessage()).contains("Sub Queries are not allowed");
    }

    @Test
    void objectCheckPassesAValidDocumentAndRefusesABreakingOne() throws Exception {
        String resource = "obj" + RUN;
        long roleId = RUN + 1;
        // remark must be 1 to 5 characters long.
        createRule("OBJECT", 1, resource, roleId, "sysOrder", "\"objectFields\":[{\"objectCode\":\"sysOrder\","
                + "\"fieldName\":\"remark\",\"fieldType\":\"String\",\"fieldPath\":\"$.remark\",\"ruleType\":\"STRING_LENGTH\","
                + "\"minLength\":1,\"maxLength\":5,\"rangeType\":\"GTE_LTE\",\"nextRelation\":\"AND\"}]");
        // amount may hold at most the decimal places given by decimal "2".
        createRule("OBJECT", 1, resource, roleId, "sysInvoice", "\"objectFields\":[{\"objectCode\":\"sysInvoice\","
                + "\"fieldName\":\"amount\",\"fieldType\":\"Number\",\"fieldPath\":\"$.amount\",\"ruleType\":\"NUMBER_DECIMAL\","
                + "\"decimal\":\"2\",\"rangeType\":\"GTE_LTE\",\"nextRelation\":\"AND\"}]");
        ObjectCheckServiceGrpc.ObjectCheckServiceBlockingStub stub = ObjectCheckServiceGrpc.newBlockingStub(channel);
        // One builder is reused: each setContent and setEntityCode changes it, and every request
        // is built from its state at that moment.
        ForObjectGrpc.ObjectAgreement.Builder agreement = ForObjectGrpc.ObjectAgreement.newBuilder()
                .addAuthorization(row(roleId, resource)).setEntityCode("sysOrder").setResourcecode(resource);

        ForObjectGrpc.ObjectCheckResult valid = stub.check(ForObjectGrpc.Agreement.newBuilder()
                .setAgreement(agreement.setContent("{\"remark\":\"abc\"}")).build());
        assertThat(valid.getStatus()).as(valid.toString()).isEqualTo(CheckStatus.PASS.getValue());

        ForObjectGrpc.ObjectCheckResult breaking = stub.check(ForObjectGrpc.Agreement.newBuilder()
                .setAgreement(agreement.setContent("{\"remark\":\"abcdefgh\"}")).build());
        assertThat(breaking.getStatus()).as(breaking.toString()).isEqualTo(CheckStatus.DENIAL.getValue());
        // The fixed denial text, whichever field broke.
        assertThat(breaking.getMessage()).isEqualTo("校验结果被拒绝");

        // an invoice is checked against the invoice rule alone, with its decimal places
        agreement.setEntityCode("sysInvoice");
        ForObjectGrpc.ObjectCheckResult invoice = stub.check(ForObjectGrpc.Agreement.newBuilder()
                .setAgreement(agreement.setContent("{\"amount\":1.25}")).build());
        assertThat(invoice.getStatus()).as(invoice.toString()).isEqualTo(CheckStatus.PASS.getValue());
        ForObjectGrpc.ObjectCheckResult tooPrecise = stub.check(ForObjectGrpc.Agreement.newBuilder()
                .setAgreement(agreement.setContent("{\"amount\":1.257}")).build());
        assertThat(tooPrecise.getStatus()).as(tooPrecise.toString()).isEqualTo(CheckStatus.DENIAL.getValue());
    }

    @Test
    void httpTimersGetPercentiles() {
        // Four percentile entries are expected for a timer under this name; only their count is
        // checked, not their values.
        assertThat(meterRegistry.timer("http.grpc.test").takeSnapshot().percentileValues()).hasSize(4);
    }
}
