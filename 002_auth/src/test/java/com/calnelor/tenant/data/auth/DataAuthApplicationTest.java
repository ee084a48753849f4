/*
 * Drives the data-auth service end to end through MockMvc: the rule tree and its role bindings,
 * each CRUD controller, the dictionary lookup, the metadata proxy and the cache clear endpoint. A
 * static block starts a local metadata server before Spring builds the context, and metadataUrl
 * points the app at it. Requests go through json(), call() and crud(). call() demands code 1 and
 * hands back the "result" node, so each test reads the answers as Jackson trees. Rules are made by
 * createRule, which looks their id up by name because POST /rule answers only true.
 */
package com.calnelor.tenant.data.auth;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionQueryBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.service.IRoleResourceRelService;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.rule.core.searcher.DataDictionaryService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import standin.ultralman.MetadataStandInServer;

/**
 * The data-auth service's jobs over its HTTP layer, against MariaDB and Redis of scripts/services.sh
 * (own database uc_data_auth_test002) and the metadata stand-in on a free port. Ids, keys and users
 * carry this run's timestamp, since the database and the Redis caches outlive a run.
 */
@SpringBootTest(properties = {
        "spring.datasource.url=jdbc:mariadb://127.0.0.1:3306/uc_data_auth_test002?createDatabaseIfNotExist=true",
        "spring.sql.init.mode=always", "spring.sql.init.schema-locations=classpath:db/schema.sql",
        "server.port=0", "grpc.port=0"})
@AutoConfigureMockMvc
class DataAuthApplicationTest {

    // Serves both as a name suffix and directly as a numeric role, user and rule id. RUN+1 to
    // RUN+5 give single tests roles of their own, so lookups by role see only that test's rules.
    static final long RUN = System.currentTimeMillis();

    static final MetadataStandInServer STAND_IN;

    static {
        try {
            // Built in the static initializer so the server is running before
            // @DynamicPropertySource reads its port while the context is set up.
            STAND_IN = new MetadataStandInServer(MetadataStandInServer.readDefaultData());
            // Port 0 lets the server take a free port, which getPort() later reports.
            STAND_IN.start(0);
        } catch (Exception e) {
            // A static initializer cannot throw checked exceptions, so the failure is wrapped; the
            // class then fails to load and every test errors.
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void metadataUrl(DynamicPropertyRegistry registry) {
        registry.add("uc.data.auth.ultralman.metadata.url",
                () -> "http://127.0.0.1:" + STAND_IN.getPort() + MetadataStandInServer.BASE);
    }

    @AfterAll
    static void stopStandIn() {
        // Runs once after all tests, so the server outlives each single test.
        STAND_IN.stop();
    }

    @Autowired
    MockMvc mvc;

    @Autowired
    IRoleResourceRuleRelService roleResourceRuleRelService;

    @Autowired
    IRoleResourceRelService roleResourceRelService;

    @Autowired
    IRuleConditionService ruleConditionService;

    @Autowired
    DataDictionaryService dataDictionaryService;

    final ObjectMapper mapper = new ObjectMapper();

    // Parses the raw response without checking its code, for cases where the result may be null or
    // the code is not 1.
    JsonNode body(RequestBuilder request) throws Exception {
        return mapper.readTree(mvc.perform(request).andReturn().getResponse().getContentAsString());
    }

    /** Sends the request, expects code 1, returns "result". */
    JsonNode call(RequestBuilder request) throws Exception {
        JsonNode body = body(request);
        // as() puts the whole body into the failure text, so a refused request shows the service's
        // own message.
        assertThat(body.path("code").asInt()).as(body.toString()).isEqualTo(1);
        return body.path("result");
    }

    MockHttpServletRequestBuilder json(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // Strings go out verbatim, so hand-written JSON (including a literal null resourceCode) is
        // not quoted again; other objects are serialized by Jackson.
        return request.contentType(MediaType.APPLICATION_JSON)
                .content(body instanceof String ? (String) body : mapper.writeValueAsString(body));
    }

    /** add, find, update, page and delete of one CRUD controller; returns the id of a second, kept row. */
    long crud(String base, String idField, String createJson, String field, String newValue) throws Exception {
        // The controller answers the stored row, whose id field holds the generated key.
        long id = call(json(post(base), createJson)).path(idField).asLong();
        assertThat(id).isPositive();
        // The create JSON is parsed again so the update carries every create field plus the id and
        // the one changed field.
        ObjectNode update = (ObjectNode) mapper.readTree(createJson);
        update.put(idField, id).put(field, newValue);
        call(json(put(base), update));
        assertThat(call(get(base + "/" + id)).path(field).asText()).isEqualTo(newValue);
        // Only the total is checked; it is positive because at least the row just created exists.
        assertThat(call(get(base).param("page", "1").param("row", "1")).path("total").asLong()).isPositive();
        call(delete(base + "/" + id));
        // body() rather than call(): only the null result after the delete is asserted, not the
        // code.
        assertThat(body(get(base + "/" + id)).path("result").isNull()).isTrue();
        // Kept so callers can use its id as the parent of child rows, e.g. fieldId, dictId,
        // configId, tableId, objectId.
        return call(json(post(base), createJson)).path(idField).asLong();
    }

    String rule(String name, String resourceCode, long roleId) {
        // resourceCode is spliced in raw, so callers pass either a quoted string or the word null.
        // E.g. rule("x", "\"res5\"", 5) gives "resourceCode":"res5" and "roleIds":[5]. The single
        // condition holds one object field (remark, length 1 to 5) and one SQL field (amount EQUAL
        // "9").
        return "{\"ruleName\":\"" + name + "\",\"tenantId\":7,\"appId\":1,\"category\":\"OBJECT\",\"effect\":\"ALLOW\","
                + "\"metaDataName\":\"sysOrder\",\"metaDataType\":\"ENTITY\",\"resourceCode\":" + resourceCode
                + ",\"roleIds\":[" + roleId + "],\"ruleConditions\":[{\"conditionName\":\"c1\",\"nextRelation\":\"AND\","
                + "\"objectFields\":[{\"objectCode\":\"sysOrder\",\"fieldName\":\"remark\",\"fieldType\":\"String\","
                + "\"fieldPath\":\"$.remark\",\"ruleType\":\"STRING_LENGTH\",\"minLength\":1,\"maxLength\":5,"
                + "\"rangeType\":\"GTE_LTE\",\"decimal\":\"0.00\",\"nextRelation\":\"AND\"}],"
                + "\"ruleSqlFields\":[{\"fieldName\":\"amount\",\"fieldEffect\":\"ALLOW\",\"ruleSqlFieldConditions\":"
                + "[{\"dataOperation\":\"EQUAL\",\"dataType\":\"STRING\",\"dataRelation\":\"AND\",\"targetValue\":\"9\"}]}]}]}";
    }

    long createRule(String name, String resourceCode, long roleId) throws Exception {
        // POST /rule answers only a boolean, so the id is read back by paging on the name; RUN
        // makes the name unique, so records[0] is the new rule.
        assertThat(call(json(post("/rule"), rule(name, resourceCode, roleId))).asBoolean()).isTrue();
        return call(get("/rule").param("ruleName", name)).path("records").path(0).path("ruleId").asLong();
    }

    @Test
    void ruleTreeIsCreatedReadPagedUpdatedAndDeleted() throws Exception {
        long ruleId = createRule("tree" + RUN, "\"res" + RUN + "\"", RUN);
        JsonNode detail = call(get("/rule/" + ruleId));
        assertThat(detail.path("resourceCode").asText()).isEqualTo("res" + RUN);
        JsonNode condition = detail.path("ruleConditions").path(0);
        assertThat(condition.path("ruleObjectFields").path(0).path("ruleType").asText()).isEqualTo("STRING_LENGTH");
        assertThat(condition.path("ruleSqlFields").path(0).path("ruleSqlFieldConditions").path(0).path("dataOperation").asText())
                .isEqualTo("EQUAL");

        // Same rule renamed and with resourceCode null.
        ObjectNode update = (ObjectNode) mapper.readTree(rule("tree2" + RUN, "null", RUN));
        // withArray returns the existing ruleConditions array, so c2 is appended after c1; that is
        // why two conditions are expected below.
        update.put("ruleId", ruleId).withArray("ruleConditions").add(mapper.readTree("{\"conditionName\":\"c2\",\"nextRelation\":\"OR\"}"));
        // the answer shows the rule as stored by this update
        assertThat(call(json(put("/rule"), update)).path("ruleName").asText()).isEqualTo("tree2" + RUN);
        detail = call(get("/rule/" + ruleId));
        assertThat(detail.path("ruleName").asText()).isEqualTo("tree2" + RUN);
        assertThat(detail.path("ruleConditions")).hasSize(2);

        call(delete("/rule/" + ruleId));
        // call() still requires code 1 here: a find of a deleted rule succeeds with a null result.
        assertThat(call(get("/rule/" + ruleId)).isNull()).isTrue();
        // a rule without a resource link reads without one
        long bare = createRule("bare" + RUN, "null", RUN);
        assertThat(call(get("/rule/" + bare)).path("resourceCode").isNull()).isTrue();
    }

    @Test
    void rulesAreFoundForRoles() throws Exception {
        // A role no other test binds, so byRoleIds must return exactly this one rule.
        long roleId = RUN + 1;
        long ruleId = createRule("roles" + RUN, "\"res" + RUN + "\"", roleId);
        JsonNode byRoles = call(json(post("/rule/byRoleIds"), "{\"roleIds\":[" + roleId + "],\"loginId\":\"u" + RUN + "\"}"));
        assertThat(byRoles).hasSize(1);
        assertThat(byRoles.path(0).path("ruleId").asLong()).isEqualTo(ruleId);
        // Bound to RUN+5, which only this rule uses, so it is the only rule for the second user.
        long otherRuleId = createRule("roles2" + RUN, "\"res2" + RUN + "\"", RUN + 5);
        JsonNode forUser = call(json(post("/rule/user/"),
                "{\"roleIds\":[" + roleId + "],\"userId\":" + RUN + ",\"category\":\"OBJECT\"}"));
        // a second user with another role, right after: not served the first user's cached rules
        JsonNode forOther = call(json(post("/rule/user/"),
                "{\"roleIds\":[" + (RUN + 5) + "],\"userId\":" + (RUN + 1) + ",\"category\":\"OBJECT\"}"));
        assertThat(forUser.path(0).path("ruleId").asLong()).isEqualTo(ruleId);
        assertThat(forOther.path(0).path("ruleId").asLong()).isEqualTo(otherRuleId);
        JsonNode field = forUser.path(0).path("ruleConditions").path(0).path("objectFields").path(0);
        assertThat(field.path("fieldName").asText()).isEqualTo("remark");
        // The decimal comes back as the text "0.00", not as a number that would drop its zeros.
        assertThat(field.path("decimal").asText()).isEqualTo("0.00");
    }

    @Test
    void rolesAreBoundListedAndUnbound() throws Exception {
        long ruleId = createRule("bind" + RUN, "\"res" + RUN + "\"", RUN + 2);
        // ruleId is sent as a JSON string; the same body serves both bind and unbind.
        String body = "{\"ruleId\":\"" + ruleId + "\",\"roles\":[{\"roleId\":" + (RUN + 3) + ",\"roleName\":\"auditor\"}]}";
        assertThat(call(json(post("/rule/role/rel"), body)).asBoolean()).isTrue();
        // searchKey filters the rule's roles by name, here "auditor".
        JsonNode roles = call(get("/rule/" + ruleId + "/roles").param("searchKey", "auditor"));
        assertThat(roles.path("records").path(0).path("roleId").asLong()).isEqualTo(RUN + 3);
        assertThat(call(json(post("/rule/role/unbind"), body)).asBoolean()).isTrue();
        assertThat(call(get("/rule/" + ruleId + "/roles").param("searchKey", "auditor")).path("records")).isEmpty();

        // unbinding the role from a rule without a resource link keeps its binding to this rule's resource
        call(json(post("/rule/role/rel"), body));
        // The bare rule is bound to RUN+2 like the "bind" rule, so both rules now hold role RUN+3.
        String bare = "{\"ruleId\":\"" + createRule("bindBare" + RUN, "null", RUN + 2) + "\",\"roles\":[{\"roleId\":"
                + (RUN + 3) + ",\"roleName\":\"auditor\"}]}";
        call(json(post("/rule/role/rel"), bare));
        call(json(post("/rule/role/unbind"), bare));
        // Exactly one role-resource row for res+RUN and role RUN+3 must remain after the rebind
        // and the bare unbind.
        assertThat(roleResourceRelService.lambdaQuery().eq(RoleResourceRel::getRoleId, RUN + 3)
                .eq(RoleResourceRel::getResourceCode, "res" + RUN).count()).isEqualTo(1);
    }

    @Test
    void conditionsAreKeptAndListedByRule() throws Exception {
        // A rule without a resource, which brings its own condition c1.
        long ruleId = createRule("cond" + RUN, "null", RUN);
        crud("/rule/condition", "conditionId", "{\"ruleId\":" + ruleId + ",\"conditionName\":\"x\",\"nextRelation\":\"AND\",\"status\":1}",
                "conditionName", "renamed");
        // the rule's own condition and the kept one; the update changed a row, it added none
        assertThat(call(get("/rule/condition/ruleId/" + ruleId))).hasSize(2);

        // rule id sets whose hashes sum alike are cached apart
        long base = RUN % 1_000_000_000L * 4;
        // Only base gets a condition, so the first set must find one row and the second none.
        call(json(post("/rule/condition"), "{\"ruleId\":" + base + ",\"conditionName\":\"x\",\"nextRelation\":\"AND\",\"status\":1}"));
        RuleConditionQueryBO query = new RuleConditionQueryBO();
        query.setResourceCode("cond" + RUN);
        query.setRuleIds(Set.of(base, base + 3));
        assertThat(ruleConditionService.findByRuleIds(query)).hasSize(1);
        query.setRuleIds(Set.of(base + 1, base + 2));
        // Would return the first answer if the cache were keyed by the set's hash alone.
        assertThat(ruleConditionService.findByRuleIds(query)).isEmpty();
    }

    @Test
    void objectFieldsAndTheirFormSchema() throws Exception {
        crud("/rule/object/field", "id", "{\"ruleId\":" + RUN + ",\"conditionId\":" + RUN + ",\"fieldName\":\"a\",\"ruleType\":\"REQUIRED\"}",
                "fieldName", "b");
        // The form schema for object fields is expected to be non-empty without any input.
        assertThat(call(get("/rule/object/field/info"))).isNotEmpty();
    }

    @Test
    void sqlFieldsAndTheirConditions() throws Exception {
        long fieldId = crud("/rule/sql/field", "id", "{\"ruleId\":" + RUN + ",\"conditionId\":" + RUN + ",\"fieldName\":\"a\",\"status\":1}",
                "fieldName", "b");
        // sqlFieldId points at the field row crud kept above.
        crud("/rule/sql/field/condition", "id", "{\"ruleId\":" + RUN + ",\"sqlFieldId\":" + fieldId + ",\"dataOperation\":\"=\"}",
                "targetValue", "9");
    }

    @Test
    void relations() throws Exception {
        crud("/resource/rule/rel", "relId", "{\"ruleId\":" + RUN + ",\"resourceCode\":\"r\"}", "resourceCode", "r2");
        crud("/role/resource/rel", "relId", "{\"roleId\":1,\"resourceCode\":\"r\"}", "resourceCode", "r2");
        long roleId = RUN + 4;
        // The create body has no resourceCode; the update sets r2 on it.
        crud("/role/resource/rule/rel", "relId", "{\"roleId\":" + roleId + ",\"ruleId\":" + RUN + ",\"status\":1}", "resourceCode", "r2");
        // Deleting by roleId also removes the row crud kept, so no row of RUN+4 may remain.
        call(delete("/role/resource/rule/rel/roleId/" + roleId));
        assertThat(roleResourceRuleRelService.lambdaQuery().eq(RoleResourceRuleRel::getRoleId, roleId)
                .count()).isZero();
    }

    @Test
    void scenarios() throws Exception {
        crud("/scenario", "scenarioId", "{\"scenarioCode\":\"s\",\"tenantId\":7,\"status\":true}", "scenarioName", "n");
        // Filters the page by tenantId 7, the tenant the scenario rows were made with.
        assertThat(call(get("/scenario").param("tenantId", "7")).path("total").asLong()).isPositive();
    }

    @Test
    void metadataObjectsAndFields() throws Exception {
        long objectId = crud("/meta/data/object", "metadataId", "{\"objectName\":\"sysOrder\",\"appId\":1}", "objectZhName", "o");
        // metadataId is the object row crud kept above.
        crud("/meta/data/field", "id", "{\"metadataId\":" + objectId + ",\"fieldName\":\"amount\"}", "fieldZhName", "f");
    }

    @Test
    void schemaConfigsSourceTablesAndFields() throws Exception {
        long configId = crud("/schema/config", "id", "{\"schemaName\":\"orders\",\"ipAddress\":\"127.0.0.1\",\"appId\":1}",
                "description", "d");
        // Paging filtered by both ipAddress and appId, as stored by the kept config.
        assertThat(call(get("/schema/config").param("ipAddress", "127.0.0.1").param("appId", "1")).path("total").asLong()).isPositive();
        long tableId = crud("/source/table", "id", "{\"tableName\":1,\"schemaConfigId\":" + configId + "}", "tableComment", "t");
        // A table posted with only a name is answered with that name.
        assertThat(call(json(post("/source/table"), "{\"tableName\":\"orders\"}")).path("tableName").asText()).isEqualTo("orders");
        crud("/source/field", "id", "{\"tableId\":" + tableId + ",\"fieldName\":\"amount\"}", "fieldComment", "c");
    }

    @Test
    void dictionariesAndItemsAndLookupByKey() throws Exception {
        String key = "dict" + RUN;
        long dictId = crud("/data/dict", "id", "{\"dictName\":\"name\",\"dictKey\":\"" + key
                + "\",\"status\":true,\"dictVersion\":\"1\",\"dictType\":0}", "comment", "c");
        crud("/data/dict/item", "id", "{\"dictId\":" + dictId + ",\"dictItemKey\":\"open\",\"dictItemValue\":\"opened\","
                + "\"itemSortNo\":1,\"status\":true}", "comment", "c");
        // The first dictionary with this key was deleted inside crud, so the lookup must yield the
        // kept one.
        assertThat(call(get("/data/dict/key/" + key)).path("id").asLong()).isEqualTo(dictId);
        // two field rules on one dictionary each get it under their own field
        assertThat(dataDictionaryService.findByFieldRule(new FieldRule("t", "status", "status", RUN), key).getFieldName())
                .isEqualTo("status");
        assertThat(dataDictionaryService.findByFieldRule(new FieldRule("t", "state", "state", RUN + 1), key).getFieldName())
                .isEqualTo("state");
        // Without dictName; the key gets an "x" so it differs from the kept dictionary's.
        String nameless = "{\"dictKey\":\"" + key + "x\",\"status\":true,\"dictVersion\":\"1\",\"dictType\":0}";
        // Read with UTF_8 so the Chinese validation text decodes; call() is not used since the
        // request is refused.
        assertThat(mvc.perform(json(post("/data/dict"), nameless)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8))
                .contains("数据字典名称不能为空");
    }

    @Test
    void legacyRuleItemsAndFieldConditions() throws Exception {
        // Each row holds the endpoint, its id field and a text field to set and change.
        for (String[] c : new String[][] {{"/rule-item", "ruleItemId", "ruleItemName"},
                {"/rule-field-condition", "fieldConditionId", "description"}}) {
            // Creation answers no id, so the row is found by paging below.
            call(json(post(c[0]), "{\"ruleId\":" + RUN + ",\"" + c[2] + "\":\"a\"}"));
            JsonNode page = call(get(c[0]).param("page", "1").param("pageCount", "1000"));
            JsonNode row = null;
            for (JsonNode r : page.path("records")) {
                // Keeps the last record whose ruleId is RUN; earlier runs carry other ruleIds.
                row = r.path("ruleId").asLong() == RUN ? r : row;
            }
            long id = row.path(c[1]).asLong();
            // The update sends only the id and the changed text field.
            call(json(put(c[0]), "{\"" + c[1] + "\":" + id + ",\"" + c[2] + "\":\"b\"}"));
            assertThat(call(get(c[0] + "/" + id)).path(c[2]).asText()).isEqualTo("b");
            call(delete(c[0] + "/" + id));
            assertThat(call(get(c[0] + "/" + id)).isNull()).isTrue();
        }
    }

    @Test
    void metadataProxyForwardsToThePlatform() throws Exception {
        // Every proxied call carries the token header the proxy expects on its requests.
        java.util.function.Function<String, MockHttpServletRequestBuilder> proxy =
                path -> get("/ultralman/meta/data/" + path).header("xforce-saas-token", "t");
        // findValuesAsText gathers every "code" at any depth, so the expected codes come from the
        // server's default data.
        assertThat(call(proxy.apply("apps")).findValuesAsText("code")).contains("orders", "crm");
        assertThat(call(proxy.apply("app/1/envs")).findValuesAsText("host")).contains("orders.dev.local", "orders.local");
        // Page 2 with size 1 must hold only the second entity, so paging parameters are forwarded.
        assertThat(call(proxy.apply("app/1/entities").param("current", "2").param("size", "1")).findValuesAsText("code"))
                .containsExactly("sysOrderItem");
        assertThat(call(proxy.apply("app/1/dtos")).findValuesAsText("code")).containsExactly("orderQuery");
        // A page of 1000 holds all entities.
        assertThat(call(proxy.apply("app/1/entities").param("size", "1000")).findValuesAsText("code")).contains("sysOrderItem");
        assertThat(call(proxy.apply("fields/11")).findValuesAsText("code")).containsExactly("id", "amount", "status");
        assertThat(call(proxy.apply("app/1/dicts")).findValuesAsText("code")).containsExactly("orderStatus");
    }

    @Test
    void cacheEntryIsClearedByKey() throws Exception {
        String resource = "cache" + RUN;
        String rel = "{\"roleId\":" + RUN + ",\"resourceCode\":\"" + resource + "\",\"status\":1}";
        // Saves one role-resource-rule row for RUN and this resource.
        call(json(post("/role/resource/rule/rel"), rel));
        RoleResourceRelBO bo = new RoleResourceRelBO();
        bo.setResourceCode(resource);
        bo.setRoleIds(Collections.singleton(RUN));
        bo.setStatus(1);
        // The first read loads the one row and caches it under bo's cache key.
        assertThat(roleResourceRuleRelService.findByResourceCode(bo)).hasSize(1);
        call(json(post("/role/resource/rule/rel"), rel));
        // A second row now exists, but the cached answer still holds one.
        assertThat(roleResourceRuleRelService.findByResourceCode(bo)).hasSize(1);
        // Drops the entry under exactly this key, so the next read goes to the database and finds
        // both rows.
        call(get("/cache/manager/clear/" + bo.getCacheKey()));
        assertThat(roleResourceRuleRelService.findByResourceCode(bo)).hasSize(2);
    }
}
