/*
 * Checks field tracing through derived tables, unions, star items and joins, and checks that
 * nested sub-queries are found in breadth-first order and rewritten in the one shared parse tree.
 */
package com.calnelor.tenant.sql.parser.jsqlparser;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.utils.SubSqlIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class JSqlParserTest {

    private static SelectSqlProcessor select(Sql sql) {
        return (SelectSqlProcessor) sql.buildProcessor();
    }

    /**
     * Renders each traced pair as table.field so results compare as plain strings.
     */
    private static List<String> realFields(SelectSqlProcessor processor, String qualifier, String name) {
        return processor.buildFieldFromAbility().searchRealTableName(new Field(qualifier, name)).stream()
                .map(e -> e.getValue().getTable() + "." + e.getKey().getName())
                .collect(Collectors.toList());
    }

    private static List<String> realFields(String sql, String qualifier, String name) {
        return realFields(select(JSqlParser.getInstance().parser(sql)), qualifier, name);
    }

    @Test
    void fieldsResolveThroughDerivedTablesAndUnions() {
        // The outer t.n enters the derived table, matches the alias n of o.order_no, then resolves
        // o against orders.
        assertThat(realFields("SELECT t.n FROM (SELECT o.order_no AS n FROM orders o) t", "t", "n"))
                .containsExactly("orders.order_no");
        assertThat(realFields("SELECT u.id FROM (SELECT id FROM orders UNION SELECT id FROM archive) u", "u", "id"))
                .containsExactly("orders.id", "archive.id");
        // The outer * reaches the derived table, where id matches the star request and o.*
        // resolves as orders.*.
        assertThat(realFields("SELECT * FROM (SELECT id, o.* FROM orders o) t", null, "*"))
                .containsExactly("orders.id", "orders.*");
        assertThat(realFields("SELECT id FROM orders o JOIN items i ON 1 = 1", null, "id"))
                .containsExactly("orders.id", "items.id");
    }

    @Test
    void nestedSubQueriesAreWalkedAndRewrittenInPlace() {
        Sql sql = JSqlParser.getInstance().parser("SELECT id FROM orders o WHERE EXISTS "
                + "(SELECT 1 FROM items i WHERE i.order_id = o.id AND EXISTS (SELECT 1 FROM archive a WHERE a.id = o.id))");
        List<Sql> subSqls = new ArrayList<>();
        new SubSqlIterator(select(sql).buildSubSqlAbility()).forEachRemaining(subSqls::add);
        // Two sub-queries: the items EXISTS comes first, and the archive EXISTS nested inside it
        // comes second.
        assertThat(subSqls).hasSize(2);

        SelectSqlProcessor deepest = select(subSqls.get(1));
        // o is in neither the archive query nor its items parent, so the lookup climbs two levels
        // to orders.
        assertThat(realFields(deepest, "o", "id")).containsExactly("orders.id");
        assertThat(deepest.buildConditionAbility().list()).extracting(c -> c.getColumn().toSqlString()).containsExactly("a.id");

        // Copies the items level's first condition, i.order_id = o.id, into the archive WHERE; the
        // top-level text changes because every wrapper points into the same tree.
        deepest.buildConditionAbility().add(select(subSqls.get(0)).buildConditionAbility().list().get(0));
        assertThat(sql.toSqlString()).endsWith("WHERE (a.id = o.id) AND i.order_id = o.id))");
    }
}
