/*
 * Wraps one FROM or JOIN item with its unquoted alias, and tells whether a field qualifier refers
 * to that item.
 */
package com.calnelor.tenant.sql.parser.define;

import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.SpecialSubSelect;
import net.sf.jsqlparser.statement.select.SubSelect;

/**
 * FROM / JOIN 中的一项: 表或子查询
 */
public class From {

    private final FromItem fromItem;

    private final Alias alias;

    public From(FromItem fromItem) {
        this.fromItem = fromItem;
        this.alias = Alias.of(fromItem.getAlias());
    }

    public FromItem getFromItem() {
        return fromItem;
    }

    /**
     * 表名(不含库名, 去掉引号); 不是表时为 null
     */
    public String getTable() {
        return fromItem instanceof Table ? Field.unquote(((Table) fromItem).getName()) : null;
    }

    public boolean isSub() {
        return fromItem instanceof SubSelect || fromItem instanceof SpecialSubSelect;
    }

    public boolean hasAlias() {
        return alias != null;
    }

    public Alias getAlias() {
        return alias;
    }

    /**
     * 字段限定名 qualifier 是否指向本项: 有别名时比较别名, 否则比较表名
     */
    public boolean matches(String qualifier) {
        // The comparison ignores case, and an alias hides the table name: FROM user u matches u
        // but not user. Without an alias, a null qualifier throws NullPointerException, and a
        // subquery never matches.
        return hasAlias() ? alias.getName().equalsIgnoreCase(qualifier) : qualifier.equalsIgnoreCase(getTable());
    }

    @Override
    public String toString() {
        return fromItem.toString();
    }
}
