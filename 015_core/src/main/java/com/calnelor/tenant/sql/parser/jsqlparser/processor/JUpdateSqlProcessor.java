/*
 * Exposes an UPDATE: its target table with any joins before SET, plus any FROM item with its
 * joins, its WHERE and ON conditions, the columns it sets, and the sub-queries in conditions and
 * SET values. It has no outer query, so qualifiers not found among these items resolve to nothing.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.UpdateSet;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;
import com.calnelor.tenant.sql.parser.processor.ability.UpdateSetAbility;

import java.util.ArrayList;
import java.util.List;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.update.Update;

public class JUpdateSqlProcessor extends AbstractJSqlProcessor implements UpdateSqlProcessor {

    private final Update update;

    public JUpdateSqlProcessor(Update update) {
        super(null);
        this.update = update;
    }

    @Override
    protected List<FromItem> fromItems() {
        // The target and its start joins come first, then the FROM part, so a qualifier matching
        // both picks the target side.
        List<FromItem> items = fromItems(update.getTable(), update.getStartJoins());
        items.addAll(fromItems(update.getFromItem(), update.getJoins()));
        return items;
    }

    private List<Expression> conditionExpressions() {
        List<Expression> expressions = new ArrayList<>();
        expressions.add(update.getWhere());
        // ON expressions of the start joins precede those of the later joins, after WHERE.
        expressions.addAll(onExpressions(update.getStartJoins()));
        expressions.addAll(onExpressions(update.getJoins()));
        return expressions;
    }

    @Override
    public ConditionAbility buildConditionAbility() {
        return new JConditionAbility(this::conditionExpressions, update::getWhere, update::setWhere);
    }

    @Override
    public SubSqlAbility buildSubSqlAbility() {
        List<Expression> expressions = conditionExpressions();
        // SET value expressions are scanned too, so a sub-query on the right of SET gets this
        // UPDATE as its parent.
        update.getUpdateSets().forEach(set -> expressions.addAll(set.getExpressions()));
        return subSqlAbility(expressions);
    }

    @Override
    public UpdateSetAbility buildUpdateSetAbility() {
        return () -> {
            List<UpdateSet> sets = new ArrayList<>();
            // Each column of each set becomes its own entry, so SET (a, b) = (...) yields two.
            update.getUpdateSets().forEach(set -> set.getColumns().forEach(column -> sets.add(new UpdateSet(new Field(column, null)))));
            return sets;
        };
    }
}
