/*
 * Holds the parse-tree node and the optional select alias shared by every item kind. SQL text is
 * printed from the node itself, so in-place edits to the node show up in toSqlString and toString,
 * while the alias is never printed.
 */
package com.calnelor.tenant.sql.parser.define;

import net.sf.jsqlparser.expression.Expression;

/**
 * 表达式项的公共部分: 对应的解析树节点及查询项别名
 */
public abstract class AbstractItem implements Item {

    protected final Expression expression;

    protected final Alias alias;

    protected AbstractItem(Expression expression, Alias alias) {
        this.expression = expression;
        this.alias = alias;
    }

    public Expression getExpression() {
        return expression;
    }

    @Override
    public String toSqlString() {
        return expression.toString();
    }

    @Override
    public boolean hasAlias() {
        return alias != null;
    }

    @Override
    public Alias getAlias() {
        return alias;
    }

    @Override
    public String toString() {
        return toSqlString();
    }
}
