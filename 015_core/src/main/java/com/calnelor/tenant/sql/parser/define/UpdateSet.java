/*
 * Keeps only the assigned field of one SET entry, not the assigned value.
 */
package com.calnelor.tenant.sql.parser.define;

/**
 * UPDATE ... SET 中被赋值的一个字段
 */
public class UpdateSet {

    private final Field field;

    public UpdateSet(Field field) {
        this.field = field;
    }

    public Field getField() {
        return field;
    }
}
