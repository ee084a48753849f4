/*
 * Statement kinds, each carrying its own name as an uppercase symbol; UNKNOWN is a fifth value
 * beyond the four DML kinds.
 */
package com.calnelor.tenant.sql.parser.define;

/**
 * SQL语句类型
 */
public enum SqlType {

    SELECT("SELECT"),

    INSERT("INSERT"),

    UPDATE("UPDATE"),

    DELETE("DELETE"),

    UNKNOWN("UNKNOWN");

    private final String symbol;

    SqlType(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }
}
