package com.calnelor.tenant.sql.parser.define;

/**
 * SQL中的一个表达式项: 字段, 函数, 运算, 括号或值
 */
public interface Item {

    void visit(ItemVisitor visitor);

    String toSqlString();

    boolean hasAlias();

    Alias getAlias();
}
