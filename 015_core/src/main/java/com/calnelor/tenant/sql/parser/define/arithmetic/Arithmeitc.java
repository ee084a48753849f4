/*
 * Represents a binary node from jsqlparser's arithmetic operator package and holds both converted
 * operands, so visitors can walk each side, while the original node is still what gets printed.
 * For a + b * c, the right operand is itself an Arithmeitc holding b and c.
 */
package com.calnelor.tenant.sql.parser.define.arithmetic;

import com.calnelor.tenant.sql.parser.define.AbstractItem;
import com.calnelor.tenant.sql.parser.define.Alias;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.ItemVisitor;

import net.sf.jsqlparser.expression.Expression;

/**
 * 算术(及位运算, 字符串连接)表达式
 */
public class Arithmeitc extends AbstractItem {

    private final Item left;

    private final Item right;

    public Arithmeitc(Expression expression, Alias alias, Item left, Item right) {
        super(expression, alias);
        this.left = left;
        this.right = right;
    }

    public Item getLeft() {
        return left;
    }

    public Item getRight() {
        return right;
    }

    @Override
    public void visit(ItemVisitor visitor) {
        visitor.visit(this);
    }
}
