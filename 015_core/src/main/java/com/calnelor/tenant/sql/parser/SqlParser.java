package com.calnelor.tenant.sql.parser;

/**
 * SQL解析器
 */
public interface SqlParser {

    /**
     * 解析一条SQL语句; 无法解析时抛出 IllegalArgumentException
     */
    Sql parser(String sql);
}
