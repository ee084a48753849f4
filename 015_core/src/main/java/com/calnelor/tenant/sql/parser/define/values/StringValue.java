/*
 * Builds a string literal with no alias, escaping the raw value before storing it.
 */
package com.calnelor.tenant.sql.parser.define.values;

/**
 * 字符串常量; 反斜杠与单引号按MariaDB/MySQL的规则转义
 */
public class StringValue extends Value {

    public StringValue(String value) {
        super(literal(value), null);
    }

    private static net.sf.jsqlparser.expression.StringValue literal(String value) {
        net.sf.jsqlparser.expression.StringValue literal = new net.sf.jsqlparser.expression.StringValue("");
        // Backslashes and quotes are doubled, so it's becomes it''s and a\b becomes a\\b; a null
        // value throws NullPointerException.
        literal.setValue(value.replace("\\", "\\\\").replace("'", "''"));
        return literal;
    }
}
