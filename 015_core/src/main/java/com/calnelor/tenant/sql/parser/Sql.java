package com.calnelor.tenant.sql.parser;

import com.calnelor.tenant.sql.parser.define.SqlType;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SqlProcessorVisitor;

/**
 * 解析后的SQL语句(或其中的一个子查询). 改写在解析树上原地进行, toSqlString 给出改写后的SQL.
 */
public interface Sql {

    SqlType type();

    /**
     * 是否为 UNION 等集合查询; 其各分支由 SubSqlAbility 给出
     */
    boolean isUnion();

    /**
     * 语句的处理器, 按语句类型为 Select/Update/Delete/InsertSqlProcessor, 不支持的语句为 null
     */
    SqlProcessor buildProcessor();

    void visit(SqlProcessorVisitor visitor);

    String toSqlString();
}
