/*
 * Holds the logic shared by all processors: listing this level's FROM and JOIN items, tracing a
 * field to the real tables it comes from, and collecting direct sub-queries. Subclasses supply
 * only fromItems, and everything else reads it on each call, so results follow the current tree.
 * Field tracing walks inward into derived tables through JSubSelectSqlProcessor.resolveOutput and
 * outward through the parent chain, appending field-table pairs to one shared result list.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.From;
import com.calnelor.tenant.sql.parser.jsqlparser.JExpressions;
import com.calnelor.tenant.sql.parser.jsqlparser.JSql;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.FieldFromAbility;
import com.calnelor.tenant.sql.parser.processor.ability.FromAbility;
import com.calnelor.tenant.sql.parser.processor.ability.SubSqlAbility;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.SpecialSubSelect;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * 处理器公共部分: FROM 项, 字段到真实表的解析, 子查询的收集
 */
public abstract class AbstractJSqlProcessor implements SqlProcessor {

    /**
     * 外层查询(相关子查询可引用其中的表); 顶层语句与派生表为 null 或其所在查询的外层
     */
    protected final AbstractJSqlProcessor parent;

    protected AbstractJSqlProcessor(AbstractJSqlProcessor parent) {
        this.parent = parent;
    }

    /**
     * 本层 FROM / JOIN 中的各项
     */
    protected abstract List<FromItem> fromItems();

    @Override
    public FromAbility buildFromAbility() {
        // The ability is a method reference, so each list call rebuilds From objects from the
        // current FROM items.
        return this::froms;
    }

    protected List<From> froms() {
        return fromItems().stream().map(From::new).collect(Collectors.toList());
    }

    @Override
    public FieldFromAbility buildFieldFromAbility() {
        // Each lookup starts with a fresh list that resolve and its recursive calls append to;
        // when nothing is found, the list comes back empty.
        return field -> {
            List<Map.Entry<Field, From>> result = new ArrayList<>();
            resolve(field, result);
            return result;
        };
    }

    /**
     * 有限定名时找本层对应的项, 找不到再找外层; 无限定名时本层每一项都可能是来源
     */
    protected void resolve(Field field, List<Map.Entry<Field, From>> result) {
        List<From> froms = froms();
        // An unqualified field is tried against every item of this level and never against the
        // parent; for example, id over orders o JOIN items i yields both orders.id and items.id.
        if (field.getQualifier() == null) {
            froms.forEach(from -> resolveIn(from, field, result));
            return;
        }
        // Only the first item whose matches accepts the qualifier is used. When none matches here,
        // the search moves to the outer query, which is how a correlated o.id inside EXISTS finds
        // orders.
        for (From from : froms) {
            if (from.matches(field.getQualifier())) {
                resolveIn(from, field, result);
                return;
            }
        }
        if (parent != null) {
            parent.resolve(field, result);
        }
    }

    private void resolveIn(From from, Field field, List<Map.Entry<Field, From>> result) {
        // A real table ends the search with the field as given. A derived table instead asks its
        // body which real fields feed the output column of that name, with this level's parent as
        // the derived body's outer query. Other items add nothing.
        if (from.getTable() != null) {
            result.add(new AbstractMap.SimpleImmutableEntry<>(field, from));
            return;
        }
        SubSelect subSelect = subSelect(from.getFromItem());
        if (subSelect != null) {
            new JSubSelectSqlProcessor(subSelect.getSelectBody(), parent).resolveOutput(field.getName(), result);
        }
    }

    private static SubSelect subSelect(FromItem fromItem) {
        if (fromItem instanceof SubSelect) {
            return (SubSelect) fromItem;
        }
        return fromItem instanceof SpecialSubSelect ? ((SpecialSubSelect) fromItem).getSubSelect() : null;
    }

    /**
     * Puts the first item before the right side of each join, in join order; a null first item or
     * a null join list is skipped.
     */
    protected static List<FromItem> fromItems(FromItem first, List<Join> joins) {
        List<FromItem> items = new ArrayList<>();
        if (first != null) {
            items.add(first);
        }
        if (joins != null) {
            joins.forEach(join -> items.add(join.getRightItem()));
        }
        return items;
    }

    protected static List<Expression> onExpressions(List<Join> joins) {
        List<Expression> expressions = new ArrayList<>();
        if (joins != null) {
            joins.forEach(join -> expressions.addAll(join.getOnExpressions()));
        }
        return expressions;
    }

    /**
     * 直接子查询: FROM 中的派生表(其外层为本层的外层), 以及给定表达式中的子查询(其外层为本层)
     */
    protected SubSqlAbility subSqlAbility(List<Expression> expressions) {
        return () -> {
            List<Sql> result = new ArrayList<>();
            // FROM derived tables are read when list is called, but the expression list is the one
            // passed when the ability was built.
            for (FromItem fromItem : fromItems()) {
                SubSelect subSelect = subSelect(fromItem);
                if (subSelect != null) {
                    result.add(new JSql(subSelect.getSelectBody(), parent));
                }
            }
            List<SubSelect> subSelects = new ArrayList<>();
            expressions.forEach(e -> JExpressions.subSelects(e, subSelects));
            // Sub-queries inside expressions get this level as parent, so they can resolve this
            // FROM's qualifiers; the derived tables above get this level's parent instead.
            subSelects.forEach(s -> result.add(new JSql(s.getSelectBody(), this)));
            return result;
        };
    }
}
