/*
 * Builds an integer literal, with no alias, directly from the long.
 */
package com.calnelor.tenant.sql.parser.define.values;

/**
 * 整数常量
 */
public class LongValue extends Value {

    public LongValue(long value) {
        super(new net.sf.jsqlparser.expression.LongValue(value), null);
    }
}
