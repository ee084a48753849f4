/*
 * Processes one select body, whether a top-level SELECT, a derived table, an expression sub-query
 * or a UNION branch. A plain select exposes its FROM items, WHERE and ON conditions, select items
 * and sub-queries. A set operation exposes only its branches as sub-queries, each with the same
 * outer query as the set itself. resolveOutput is the inward step of field tracing: given an
 * output column name, it finds the select items that produce it and resolves their fields at this
 * level, recursing through unions and further derived tables.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.define.Alias;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.From;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.jsqlparser.JExpressions;
import com.calnelor.tenant.sql.parser.jsqlparser.JSql;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SelectItemAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SelectExpressionItem;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.statement.select.SetOperationList;

/**
 * 查询体的处理器: 顶层 SELECT, 子查询与 UNION 分支都由它处理. UNION 本身没有 FROM, 查询项与条件, 只有作为子查询的各分支.
 */
public class JSubSelectSqlProcessor extends AbstractJSqlProcessor implements SelectSqlProcessor {

    private final SelectBody selectBody;

    public JSubSelectSqlProcessor(SelectBody selectBody, AbstractJSqlProcessor parent) {
        super(parent);
        this.selectBody = selectBody;
    }

    private PlainSelect plainSelect() {
        // Null for set operations and any other non-plain body, which the methods below treat as
        // having no FROM, no conditions and no items.
        return selectBody instanceof PlainSelect ? (PlainSelect) selectBody : null;
    }

    @Override
    protected List<FromItem> fromItems() {
        PlainSelect select = plainSelect();
        return select == null ? Collections.emptyList() : fromItems(select.getFromItem(), select.getJoins());
    }

    @Override
    public ConditionAbility buildConditionAbility() {
        PlainSelect select = plainSelect();
        if (select == null) {
            // A set operation reads as having no conditions, and add fails: the null WHERE sends
            // the condition straight to this setter, which throws.
            return new JConditionAbility(Collections::emptyList, () -> null, where -> {
                throw new UnsupportedOperationException("A set operation has no WHERE clause.");
            });
        }
        // The supplier rebuilds the list on each call, so list sees WHERE as it was replaced by
        // add.
        return new JConditionAbility(() -> {
            List<Expression> expressions = new ArrayList<>();
            expressions.add(select.getWhere());
            expressions.addAll(onExpressions(select.getJoins()));
            return expressions;
        }, select::getWhere, select::setWhere);
    }

    @Override
    public SubSqlAbility buildSubSqlAbility() {
        if (selectBody instanceof SetOperationList) {
            // Branches keep this level's parent, not this processor, so a correlated reference in
            // any branch resolves like one in the set itself.
            return () -> ((SetOperationList) selectBody).getSelects().stream()
                    .map(branch -> new JSql(branch, parent)).collect(Collectors.toList());
        }
        PlainSelect select = plainSelect();
        List<Expression> expressions = new ArrayList<>();
        if (select != null) {
            // Only expression items can hold sub-queries, so star items are skipped; HAVING is
            // scanned after WHERE and ON.
            for (SelectItem selectItem : select.getSelectItems()) {
                if (selectItem instanceof SelectExpressionItem) {
                    expressions.add(((SelectExpressionItem) selectItem).getExpression());
                }
            }
            expressions.add(select.getWhere());
            expressions.addAll(onExpressions(select.getJoins()));
            expressions.add(select.getHaving());
        }
        return subSqlAbility(expressions);
    }

    @Override
    public SelectItemAbility buildSelectItemAbility() {
        PlainSelect select = plainSelect();
        if (select == null) {
            return Collections::emptyList;
        }
        return () -> select.getSelectItems().stream().map(JSubSelectSqlProcessor::item).collect(Collectors.toList());
    }

    private static Item item(SelectItem selectItem) {
        if (selectItem instanceof SelectExpressionItem) {
            SelectExpressionItem expressionItem = (SelectExpressionItem) selectItem;
            return JExpressions.item(expressionItem.getExpression(), Alias.of(expressionItem.getAlias()));
        }
        // Star items, whether all columns or table-qualified, become a Field of the item itself.
        return new Field((Expression) selectItem, null);
    }

    /**
     * 解析本查询名为 name 的输出列所取自的真实字段; name 为 "*" 时为全部输出列
     */
    void resolveOutput(String name, List<Map.Entry<Field, From>> result) {
        // A union column maps to the same-named column in every branch; for example, u.id over
        // SELECT id FROM orders UNION SELECT id FROM archive gives orders.id, then archive.id.
        if (selectBody instanceof SetOperationList) {
            ((SetOperationList) selectBody).getSelects()
                    .forEach(branch -> new JSubSelectSqlProcessor(branch, parent).resolveOutput(name, result));
            return;
        }
        PlainSelect select = plainSelect();
        if (select == null) {
            return;
        }
        for (SelectItem selectItem : select.getSelectItems()) {
            // SELECT * passes the requested name through to every FROM item of this body, and t.*
            // passes it to the item named t.
            if (selectItem instanceof AllColumns) {
                resolve(new Field(null, name), result);
            } else if (selectItem instanceof AllTableColumns) {
                resolve(new Field(((Field) item(selectItem)).getQualifier(), name), result);
            } else {
                Item item = item(selectItem);
                // The output name is the alias, or else the column name of a bare field; an
                // unaliased expression has no name and matches only a * request.
                String output = item.hasAlias() ? item.getAlias().getName() : item instanceof Field ? ((Field) item).getName() : null;
                // Names compare ignoring case. A * request takes every item, so SELECT id, o.*
                // FROM orders o yields orders.id here and orders.* from the table-star branch
                // above.
                if (Field.STAR.equals(name) || name.equalsIgnoreCase(output)) {
                    JExpressions.fields(item).forEach(field -> resolve(field, result));
                }
            }
        }
    }
}
