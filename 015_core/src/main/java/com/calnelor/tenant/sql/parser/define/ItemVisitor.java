/*
 * Double dispatch, with one callback per item kind; each item calls the overload matching its own
 * class.
 */
package com.calnelor.tenant.sql.parser.define;

import com.calnelor.tenant.sql.parser.define.arithmetic.Arithmeitc;
import com.calnelor.tenant.sql.parser.define.values.Value;

public interface ItemVisitor {

    void visit(Field item);

    void visit(Func item);

    void visit(Arithmeitc item);

    void visit(Parentheses item);

    void visit(Value item);
}
