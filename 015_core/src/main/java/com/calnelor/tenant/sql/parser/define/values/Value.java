/*
 * A leaf item for an expression converted with no fields, such as a literal, placeholder or
 * subquery. It has no children, so field-collecting visitors stop at it and never look inside a
 * subquery.
 */
package com.calnelor.tenant.sql.parser.define.values;

import com.calnelor.tenant.sql.parser.define.AbstractItem;
import com.calnelor.tenant.sql.parser.define.Alias;
import com.calnelor.tenant.sql.parser.define.ItemVisitor;

import net.sf.jsqlparser.expression.Expression;

/**
 * 不含字段的项: 常量, 参数占位符, 子查询
 */
public class Value extends AbstractItem {

    public Value(Expression expression, Alias alias) {
        super(expression, alias);
    }

    @Override
    public void visit(ItemVisitor visitor) {
        visitor.visit(this);
    }
}
