/*
 * Builds a float literal, with no alias, from String.valueOf, so 1.5 prints 1.5.
 */
package com.calnelor.tenant.sql.parser.define.values;

/**
 * 浮点常量
 */
public class DoubleValue extends Value {

    public DoubleValue(double value) {
        super(new net.sf.jsqlparser.expression.DoubleValue(String.valueOf(value)), null);
    }
}
