/*
 * Every callback is empty and none descends into children, so a subclass overrides only the kinds
 * it needs and writes any recursion itself.
 */
package com.calnelor.tenant.sql.parser.define;

import com.calnelor.tenant.sql.parser.define.arithmetic.Arithmeitc;
import com.calnelor.tenant.sql.parser.define.values.Value;

/**
 * 空实现, 按需覆盖
 */
public class ItemVisitorAdapter implements ItemVisitor {

    @Override
    public void visit(Field item) {
    }

    @Override
    public void visit(Func item) {
    }

    @Override
    public void visit(Arithmeitc item) {
    }

    @Override
    public void visit(Parentheses item) {
    }

    @Override
    public void visit(Value item) {
    }
}
