/*
 * Binds each of the four rule-checked statement kinds to a symbol from RuleConstant and to the
 * parser's SqlType, exposing both through RuleType. getType hands back the SqlType as a plain
 * Object, and the parser's UNKNOWN kind has no entry here.
 */
package com.calnelor.tenant.data.rule.core.rule;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.sql.parser.define.SqlType;

/**
 * SQL语句类型, 校验规则按其分组
 */
public enum DefaultSqlType implements RuleType {

    SELECT(RuleConstant.SELECT, SqlType.SELECT),

    INSERT(RuleConstant.INSERT, SqlType.INSERT),

    UPDATE(RuleConstant.UPDATE, SqlType.UPDATE),

    DELETE(RuleConstant.DELETE, SqlType.DELETE);

    private final String symbol;

    private final SqlType sqlType;

    DefaultSqlType(String symbol, SqlType sqlType) {
        this.symbol = symbol;
        this.sqlType = sqlType;
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public Object getType() {
        return this.sqlType;
    }
}
