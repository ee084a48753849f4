/*
 * Holds an alias name; `of` stores it unquoted.
 */
package com.calnelor.tenant.sql.parser.define;

/**
 * 别名
 */
public class Alias {

    private final String name;

    public Alias(String name) {
        this.name = name;
    }

    /**
     * 去掉引号后的别名, null 表示没有别名
     */
    public static Alias of(net.sf.jsqlparser.expression.Alias alias) {
        // Quotes are stripped by Field.unquote, so `u` and u give the same name.
        return alias == null ? null : new Alias(Field.unquote(alias.getName()));
    }

    public String getName() {
        return name;
    }
}
