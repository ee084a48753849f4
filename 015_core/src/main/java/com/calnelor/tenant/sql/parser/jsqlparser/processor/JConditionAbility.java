/*
 * Adapts a statement's condition parts to ConditionAbility through three callbacks: one supplies
 * every expression to read (WHERE and ON), and the other two get and set WHERE alone. list splits
 * each expression with JExpressions.conditions on every call, and add writes only to WHERE.
 */
package com.calnelor.tenant.sql.parser.jsqlparser.processor;

import com.calnelor.tenant.sql.parser.define.Condition;
import com.calnelor.tenant.sql.parser.jsqlparser.JExpressions;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;

/**
 * 读取条件表达式(WHERE, JOIN ON), 并向 WHERE 追加条件
 */
public class JConditionAbility implements ConditionAbility {

    private final Supplier<List<Expression>> expressions;

    private final Supplier<Expression> where;

    private final Consumer<Expression> whereSetter;

    public JConditionAbility(Supplier<List<Expression>> expressions, Supplier<Expression> where, Consumer<Expression> whereSetter) {
        this.expressions = expressions;
        this.where = where;
        this.whereSetter = whereSetter;
    }

    @Override
    public List<Condition> list() {
        List<Condition> conditions = new ArrayList<>();
        expressions.get().forEach(e -> JExpressions.conditions(e, conditions));
        return conditions;
    }

    @Override
    public void add(Condition condition) {
        Expression current = where.get();
        Expression added = condition.getExpression();
        // With no WHERE, the new condition becomes the whole WHERE. Otherwise the old one is
        // parenthesized and ANDed: for example, a.id = o.id plus i.order_id = o.id gives (a.id =
        // o.id) AND i.order_id = o.id.
        whereSetter.accept(current == null ? added : new AndExpression(new Parenthesis(current), Condition.group(added)));
    }
}
