/*
 * Represents a column or a star selection. Qualifier and name are read unquoted from a parse node,
 * or a new node is built from a qualifier and name. Equality and hashing compare qualifier, name
 * and alias name case-sensitively, so ID and id are different fields, and so are t.id and id.
 */
package com.calnelor.tenant.sql.parser.define;

import java.util.Objects;

import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.AllColumns;
import net.sf.jsqlparser.statement.select.AllTableColumns;

/**
 * 字段: 列, 或 "*" / "t.*". 相等性按限定名(表名或表别名), 字段名与查询项别名.
 */
public class Field extends AbstractItem {

    public static final String STAR = "*";

    private final String qualifier;

    private final String name;

    /**
     * 新建字段 qualifier.name; qualifier 为 null 时不加限定
     */
    public Field(String qualifier, String name) {
        // A name of * gives AllColumns, or AllTableColumns when a qualifier is given; any other
        // name gives a Column, e.g. ("t", "id") prints t.id.
        this(STAR.equals(name) ? star(qualifier) : new Column(qualifier == null ? null : new Table(qualifier), name), null);
    }

    public Field(Expression expression, Alias alias) {
        super(expression, alias);
        // Any node that is not a Column counts as a star, and only AllTableColumns supplies a
        // qualifier.
        Table table = null;
        if (expression instanceof Column) {
            table = ((Column) expression).getTable();
            this.name = unquote(((Column) expression).getColumnName());
        } else {
            if (expression instanceof AllTableColumns) {
                table = ((AllTableColumns) expression).getTable();
            }
            this.name = STAR;
        }
        // A missing table or a table without a name leaves the qualifier null.
        this.qualifier = table == null || table.getName() == null ? null : unquote(table.getName());
    }

    private static Expression star(String qualifier) {
        return qualifier == null ? new AllColumns() : new AllTableColumns(new Table(qualifier));
    }

    public static String unquote(String name) {
        if (name != null && name.length() > 1) {
            char first = name.charAt(0);
            // Strips one matched pair of backticks, double quotes or square brackets: `id` and
            // [id] give id, while 'id' and `id stay unchanged. Null or one-character names are
            // returned as is.
            if ((first == '`' || first == '"' || first == '[') && name.charAt(name.length() - 1) == (first == '[' ? ']' : first)) {
                return name.substring(1, name.length() - 1);
            }
        }
        return name;
    }

    /**
     * 字段名(去掉引号)
     */
    public String getName() {
        return name;
    }

    /**
     * 限定名: 表名或表别名, 没有时为 null
     */
    public String getQualifier() {
        return qualifier;
    }

    public boolean isStar() {
        return STAR.equals(name);
    }

    @Override
    public void visit(ItemVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Field)) {
            return false;
        }
        Field field = (Field) o;
        return Objects.equals(qualifier, field.qualifier) && Objects.equals(name, field.name)
                && Objects.equals(aliasName(), field.aliasName());
    }

    @Override
    public int hashCode() {
        return Objects.hash(qualifier, name, aliasName());
    }

    private String aliasName() {
        // Aliases are compared by name because Alias does not override equals.
        return hasAlias() ? alias.getName() : null;
    }
}
