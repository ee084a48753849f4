/*
 * Parses SQL text into a JSql through CCJSqlParserUtil, exposed as one shared instance that has no
 * fields.
 */
package com.calnelor.tenant.sql.parser.jsqlparser;

import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.SqlParser;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;

/**
 * 基于 JSqlParser 的SQL解析器, 无状态单例
 */
public class JSqlParser implements SqlParser {

    private static final JSqlParser INSTANCE = new JSqlParser();

    private JSqlParser() {
    }

    public static JSqlParser getInstance() {
        return INSTANCE;
    }

    @Override
    public Sql parser(String sql) {
        try {
            return new JSql(CCJSqlParserUtil.parse(sql));
        } catch (JSQLParserException e) {
            // Parse failures become IllegalArgumentException, carrying the cause's message when
            // the library wrapped one and the exception's own message otherwise.
            throw new IllegalArgumentException(e.getCause() == null ? e.getMessage() : e.getCause().getMessage(), e);
        }
    }
}
