/*
 * Runs the whole SQL rule engine in a Spring context that scans the core package, with a
 * TestSearcher bean for field and row rules. Each test builds an agreement through check, lets the
 * processor write a CheckResult onto it, and asserts the status, the message or the rewritten SQL.
 * The searcher bean is shared by all tests, so fixture clears and refills its maps. The
 * authorization field is rebuilt for each test instance, so changes to it last only within one
 * test.
 */
package com.calnelor.tenant.data.rule.core;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.check.SqlChange;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;
import com.calnelor.tenant.data.rule.core.context.SqlAgreement;
import com.calnelor.tenant.data.rule.core.process.DefaultSqlRuleProcessorImpl;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.core.searcher.impl.AbstractDataRuleSearcher;
import com.calnelor.tenant.sql.parser.jsqlparser.JSqlParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig;

/**
 * The SQL rule engine as Spring registers it: processor, pipelines and validators over a Searcher of the test's own
 * (cases S1-S16 of the rule-engine notes).
 */
@SpringJUnitConfig(SqlRuleEngineTest.Config.class)
class SqlRuleEngineTest {

    /**
     * Every agreement carries this resource code. TestSearcher ignores it.
     */
    private static final String RC = "res.order.list";

    @Configuration
    @ComponentScan("com.calnelor.tenant.data.rule.core")
    static class Config {

        @Bean
        TestSearcher sqlRuleSearcher() {
            return new TestSearcher();
        }

        @Bean
        RuleProcessor sqlRuleProcessor(TestSearcher sqlRuleSearcher) {
            // The processor uses the same searcher bean the tests edit, so map changes made inside
            // a test take effect at once.
            return new DefaultSqlRuleProcessorImpl(sqlRuleSearcher, JSqlParser.getInstance());
        }
    }

    /**
     * Field rules per table for every user, row filters on orders per user id.
     */
    static class TestSearcher extends AbstractDataRuleSearcher {

        /**
         * Keyed by table name, and shared by every user.
         */
        final Map<String, List<SqlFieldRule>> fieldRules = new HashMap<>();

        /**
         * Keyed by user id, and read only for the orders table.
         */
        final Map<Long, List<DataRule>> orderDataRules = new HashMap<>();

        @Override
        public List<SqlFieldRule> searchFieldRule(AuthorizedUser user, String resourceCode, String table) {
            // A table with no entry, such as archive, yields an empty list, so none of its fields
            // are permitted.
            return fieldRules.getOrDefault(table, Collections.emptyList());
        }

        @Override
        public List<DataRule> searchDataRule(AuthorizedUser user, String resourceCode, String table) {
            // Only orders can get row filters, so items and archive are never filtered.
            return "orders".equals(table) ? orderDataRules.getOrDefault(user.getUserId(), Collections.emptyList())
                    : Collections.emptyList();
        }
    }

    @Autowired
    private RuleProcessor sqlRuleProcessor;

    @Autowired
    private TestSearcher searcher;

    /**
     * User 7 is the id fixture keys its default row rule under.
     */
    private final Authorization authorization = new Authorization(new AuthorizedUser(7L, "u", Set.of(1L)));

    @BeforeEach
    void fixture() {
        // The searcher bean outlives each test instance, so leftovers from an earlier test must be
        // removed.
        searcher.fieldRules.clear();
        searcher.orderDataRules.clear();
        fields("orders", "id", "order_no", "status");
        fields("items", "order_id");
        // The default filter tenant_id = 1001 appears in most expected rewrites.
        searcher.orderDataRules.put(7L, List.of(tenantRule(condition(RuleConditionOperation.EQUAL, RuleConditionValueType.INTEGER, "1001"))));
    }

    private void fields(String table, String... names) {
        List<SqlFieldRule> rules = new ArrayList<>();
        Arrays.stream(names).forEach(name -> rules.add(new SqlFieldRule(table, name)));
        searcher.fieldRules.put(table, rules);
    }

    private static DataRuleCondition condition(RuleConditionOperation operation, RuleConditionValueType type, String value) {
        DataRuleCondition condition = new DataRuleCondition();
        condition.setLink(RuleConditionRelationship.AND);
        condition.setOperation(operation);
        condition.setType(type);
        condition.setValue(value);
        return condition;
    }

    private static DataRule tenantRule(DataRuleCondition... conditions) {
        // Every rule built here filters orders on tenant_id, the column seen in the expected SQL.
        return new DataRule("orders", "tenant_id", "tenant_id", 1L, Arrays.asList(conditions));
    }

    private CheckResult check(String sql) {
        // process writes its result back onto the agreement, which is read on the next line.
        SqlAgreement agreement = SqlAgreement.builder().content(sql).authorization(authorization).resourceCode(RC).build();
        sqlRuleProcessor.process(agreement);
        return agreement.getCheckResult();
    }

    private void assertDenial(String sql, String cause) {
        CheckResult result = check(sql);
        assertThat(result.getStatus()).isEqualTo(CheckStatus.DENIAL);
        assertThat(result.getMessage()).isEqualTo(cause);
    }

    private String newSql(String sql) {
        CheckResult result = check(sql);
        assertThat(result.getStatus()).as(result.getMessage()).isEqualTo(CheckStatus.UPDATE);
        // The message is attached to the status assertion so that an unexpected denial shows its
        // reason. Only the first SqlChange is used.
        return result.streamValues().findFirst().map(SqlChange::getNewSql).orElse(null);
    }

    private String filterFor(DataRuleCondition... conditions) {
        searcher.orderDataRules.put(7L, List.of(tenantRule(conditions)));
        String sql = newSql("SELECT id FROM orders");
        // The text after "WHERE " (6 characters) is just the added filter, since the query has no
        // WHERE of its own.
        return sql.substring(sql.indexOf("WHERE ") + 6);
    }

    @Test
    void checkStatusPerStatement() {
        assertThat(check("INSERT INTO orders (id, status) VALUES (1, 2)").getStatus()).isEqualTo(CheckStatus.PASS);
        assertDenial("INSERT INTO orders (id, price) VALUES (1, 2)", "Item [price] has no permissions.");
        assertThat(check("CREATE TABLE t (a int)").getStatus()).isEqualTo(CheckStatus.NOT_SUPPORT);
        assertThat(check("SELEC x").getStatus()).isEqualTo(CheckStatus.ERROR);
        // Emptying the users comes last in this test because every later check now ends in
        // "Unauthorized access.".
        authorization.setAuthorizedUsers(new java.util.HashSet<>());
        assertDenial("SELECT id, order_no FROM orders WHERE status = 1", "Unauthorized access.");
    }

    @Test
    void denialReasons() {
        assertDenial("SELECT id FROM orders WHERE price > 10", "Item [price] has no permissions.");
        // The orders field rules do not include "*" until rewritesWithRowFilters adds it.
        assertDenial("SELECT * FROM orders", "None of the fields are viewed with permission.");
        assertDenial("SELECT id FROM (SELECT id FROM orders)", "The From clause must have an alias.");
        // archive has no field rules, so the second branch of the UNION has no permitted field.
        assertDenial("SELECT id FROM orders UNION SELECT id FROM archive", "None of the fields are viewed with permission.");
        assertDenial("UPDATE orders SET price = 1 WHERE id = 5", "Item [price] has no permissions.");
        assertDenial("UPDATE orders SET status = 2 WHERE id IN (SELECT order_id FROM items)", "UPDATE Sub Queries are not allowed.");
        assertDenial("DELETE FROM orders WHERE id IN (SELECT order_id FROM items)", "DELETE Sub Queries are not allowed.");
    }

    @Test
    void rewritesWithRowFilters() {
        assertThat(newSql("SELECT id, order_no FROM orders WHERE status = 1"))
                .isEqualTo("SELECT id, order_no FROM orders WHERE (status = 1) AND orders.tenant_id = 1001");
        assertThat(newSql("SELECT t.id FROM (SELECT id FROM orders o WHERE status = 1) t"))
                .isEqualTo("SELECT t.id FROM (SELECT id FROM orders o WHERE (status = 1) AND o.tenant_id = 1001) t");
        assertThat(newSql("UPDATE orders SET status = 2 WHERE id = 5"))
                .isEqualTo("UPDATE orders SET status = 2 WHERE (id = 5) AND orders.tenant_id = 1001");
        assertThat(newSql("DELETE FROM orders WHERE id = 1"))
                .isEqualTo("DELETE FROM orders WHERE (id = 1) AND orders.tenant_id = 1001");
        fields("orders", "*");
        // fields replaces the orders list with just "*", after which SELECT * passes with only the
        // row filter added.
        assertThat(newSql("SELECT * FROM orders")).isEqualTo("SELECT * FROM orders WHERE orders.tenant_id = 1001");
    }

    @Test
    void hiddenColumnsAreReported() {
        CheckResult result = check("SELECT id, price AS p, price * 2 AS twice, price FROM orders");
        assertThat(result.getStatus()).isEqualTo(CheckStatus.UPDATE);
        SqlChange change = result.streamValues().findFirst().orElseThrow();
        assertThat(change.getNewSql()).isEqualTo("SELECT id, price AS p, price * 2 AS twice, price FROM orders WHERE orders.tenant_id = 1001");
        // Aliased items are reported by alias (p, twice), and a plain column by its name (price).
        assertThat(change.getBlackList()).containsExactlyInAnyOrder("p", "twice", "price");
    }

    @Test
    void hiddenItemsThatCannotBeMaskedAreRefused() {
        assertDenial("SELECT id, * FROM orders", "Item [*] has no permissions.");
        assertDenial("SELECT id, max(price) FROM orders", "Item [max(price)] must have an alias.");
        // Two tables are joined, so the unqualified order_id cannot be placed.
        assertDenial("SELECT o.id, order_id FROM orders o JOIN items i ON i.order_id = o.id", "Item [order_id] must have a table alias.");
    }

    @Test
    void rowFiltersCombine() {
        assertThat(filterFor(condition(RuleConditionOperation.LIST, RuleConditionValueType.STRING, "a,b")))
                .isEqualTo("orders.tenant_id IN ('a', 'b')");
        assertThat(filterFor(condition(RuleConditionOperation.CONTAINS, RuleConditionValueType.STRING, "a'b")))
                .isEqualTo("orders.tenant_id LIKE '%a''b%'");
        assertThat(filterFor(condition(RuleConditionOperation.GREATER, RuleConditionValueType.FLOAT, "1.5")))
                .isEqualTo("orders.tenant_id > 1.5");
        DataRuleCondition first = condition(RuleConditionOperation.EQUAL, RuleConditionValueType.INTEGER, "1");
        first.setLink(RuleConditionRelationship.OR);
        // first links to the second with OR, and the second links to the third with AND. The left
        // fold therefore groups the first two.
        assertThat(filterFor(first, condition(RuleConditionOperation.EQUAL, RuleConditionValueType.INTEGER, "2"),
                condition(RuleConditionOperation.NOT_BEFORE, RuleConditionValueType.STRING, "x")))
                .isEqualTo("(orders.tenant_id = 1 OR orders.tenant_id = 2) AND orders.tenant_id NOT LIKE 'x%'");

        authorization.add(new AuthorizedUser(8L, "v", Set.of(2L)));
        searcher.orderDataRules.put(8L, List.of(tenantRule(condition(RuleConditionOperation.EQUAL, RuleConditionValueType.INTEGER, "1002"))));
        assertThat(newSql("SELECT id FROM orders WHERE status = 1"))
                .isEqualTo("SELECT id FROM orders WHERE (status = 1) AND ((orders.tenant_id = 1 OR orders.tenant_id = 2) AND orders.tenant_id NOT LIKE 'x%' OR orders.tenant_id = 1002)");
        searcher.orderDataRules.remove(8L);
        // Once user 8 has no rules, the table is unrestricted and the statement passes unchanged.
        assertThat(check("SELECT id FROM orders").getStatus()).isEqualTo(CheckStatus.PASS);

        searcher.orderDataRules.put(8L, List.of(tenantRule(condition(RuleConditionOperation.EQUAL, RuleConditionValueType.INTEGER, "x"))));
        // An INTEGER rule with the value "x" makes the whole check end as ERROR.
        assertThat(check("SELECT id FROM orders").getStatus()).isEqualTo(CheckStatus.ERROR);
    }
}
