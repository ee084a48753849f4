/*
 * Exposes an INSERT's target table as its only FROM item and its column list as insert items; it
 * offers no conditions or sub-queries.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.processor.InsertSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.InsertItemAbility;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.FromItem;

public class JInsertSqlProcessor extends AbstractJSqlProcessor implements InsertSqlProcessor {

    private final Insert insert;

    public JInsertSqlProcessor(Insert insert) {
        super(null);
        this.insert = insert;
    }

    @Override
    protected List<FromItem> fromItems() {
        return Collections.singletonList(insert.getTable());
    }

    @Override
    public InsertItemAbility buildInsertItemAbility() {
        return () -> {
            // With no column list, as in INSERT INTO t VALUES (1), a single STAR field stands for
            // all columns; otherwise there is one field per listed column, in order.
            if (insert.getColumns() == null || insert.getColumns().isEmpty()) {
                return Collections.singletonList(new Field(null, Field.STAR));
            }
            return insert.getColumns().stream().map(column -> new Field(column, null)).collect(Collectors.toList());
        };
    }
}
