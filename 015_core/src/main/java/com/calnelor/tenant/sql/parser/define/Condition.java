/*
 * Models a boolean condition as the parse-tree expression that gets printed. Leaf conditions also
 * keep their left item and value items, and are built either from an operator or around an
 * existing expression. and/or return new conditions joining both expressions, with no column and
 * no values.
 */
package com.calnelor.tenant.sql.parser.define;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.conditional.OrExpression;

/**
 * 一个条件: 左侧项与值. 由 and / or 组合出的条件没有左侧项.
 */
public class Condition {

    private final Expression expression;

    private final Item column;

    private final List<Item> values;

    public Condition(Item column, ConditionOperator operator, List<Item> values) {
        // Each item is unwrapped to its parse node, so every item must be an AbstractItem or the
        // cast throws ClassCastException.
        this(operator.build(expression(column), values.stream().map(Condition::expression).collect(Collectors.toList())),
                column, values);
    }

    public Condition(Expression expression, Item column, List<Item> values) {
        this.expression = expression;
        this.column = column;
        this.values = values;
    }

    private static Expression expression(Item item) {
        return ((AbstractItem) item).getExpression();
    }

    /**
     * 括起 OR, 使其在 AND 中保持原意
     */
    public static Expression group(Expression expression) {
        // Example: a OR b joined with c gives (a OR b) AND c, not a OR b AND c, which SQL reads as
        // a OR (b AND c).
        return expression instanceof OrExpression ? new Parenthesis(expression) : expression;
    }

    public Condition and(Condition other) {
        return new Condition(new AndExpression(group(expression), group(other.expression)), null, Collections.emptyList());
    }

    public Condition or(Condition other) {
        // No grouping is needed because OR binds loosest, so each side keeps its meaning.
        return new Condition(new OrExpression(expression, other.expression), null, Collections.emptyList());
    }

    public Expression getExpression() {
        return expression;
    }

    public Item getColumn() {
        return column;
    }

    public List<Item> getValues() {
        return values;
    }

    public String toSqlString() {
        return expression.toString();
    }
}
