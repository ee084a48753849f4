/*
 * Wraps a parenthesized expression and keeps the converted inner item, so visitors can reach its
 * fields. The alias belongs to the whole parenthesis.
 */
package com.calnelor.tenant.sql.parser.define;

import net.sf.jsqlparser.expression.Expression;

/**
 * 括号表达式
 */
public class Parentheses extends AbstractItem {

    private final Item item;

    public Parentheses(Expression expression, Alias alias, Item item) {
        super(expression, alias);
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public void visit(ItemVisitor visitor) {
        visitor.visit(this);
    }
}
