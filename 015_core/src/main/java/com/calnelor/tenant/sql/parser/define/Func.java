/*
 * Represents a function call or another field-bearing compound expression, keeping the parse node
 * for printing and the parameter items for visitors to descend into.
 */
package com.calnelor.tenant.sql.parser.define;

import java.util.List;

import net.sf.jsqlparser.expression.Expression;

/**
 * 函数; 其他含字段的复合表达式(CASE, CAST ...)也以此表示, 参数为其中的各项
 */
public class Func extends AbstractItem {

    private final List<Item> parameters;

    public Func(Expression expression, Alias alias, List<Item> parameters) {
        super(expression, alias);
        this.parameters = parameters;
    }

    public List<Item> getParameters() {
        return parameters;
    }

    @Override
    public void visit(ItemVisitor visitor) {
        visitor.visit(this);
    }
}
