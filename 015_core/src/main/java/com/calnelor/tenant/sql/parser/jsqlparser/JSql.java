/*
 * Wraps either a whole parsed statement or a single select body (a sub-query or a UNION branch)
 * and turns it into the matching processor. type, buildProcessor and visit branch on the same
 * checks, select body first, so a top-level SELECT and a sub-query are both treated as SELECT. The
 * processor is built once and cached. Each sub-query wrapper keeps a reference into its
 * statement's tree, so changes made through any processor show in the top-level toSqlString.
 */
package com.calnelor.tenant.sql.parser.jsqlparser;

import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.SqlType;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.AbstractJSqlProcessor;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.JDeleteSqlProcessor;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.JInsertSqlProcessor;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.JSubSelectSqlProcessor;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.JUpdateSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.DeleteSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.InsertSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SqlProcessorVisitor;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;

import net.sf.jsqlparser.statement.Statement;
import net.sf.jsqlparser.statement.delete.Delete;
import net.sf.jsqlparser.statement.insert.Insert;
import net.sf.jsqlparser.statement.select.Select;
import net.sf.jsqlparser.statement.select.SelectBody;
import net.sf.jsqlparser.statement.select.SetOperationList;
import net.sf.jsqlparser.statement.update.Update;

/**
 * 一条语句, 或语句中的一个查询体(子查询, UNION 分支). 处理器直接操作解析树, 子查询与顶层共用同一棵树.
 */
public class JSql implements Sql {

    /**
     * 顶层语句; 子查询时为 null
     */
    private final Statement statement;

    /**
     * SELECT 语句及子查询的查询体
     */
    private final SelectBody selectBody;

    /**
     * 子查询所在的外层查询, 用于解析相关子查询中的外层字段
     */
    private final AbstractJSqlProcessor parent;

    /**
     * Built lazily by buildProcessor and reused afterwards. It stays null for statements that are
     * not SELECT, UPDATE, DELETE or INSERT, and then every call tries again and returns null.
     */
    private SqlProcessor processor;

    /**
     * Top-level wrapper: a Select keeps its body so it is handled as a select, while any other
     * statement keeps a null body; neither has a parent.
     */
    public JSql(Statement statement) {
        this.statement = statement;
        this.selectBody = statement instanceof Select ? ((Select) statement).getSelectBody() : null;
        this.parent = null;
    }

    /**
     * Sub-query wrapper with no statement; parent is the processor that resolves qualifiers not
     * found in this body's own FROM.
     */
    public JSql(SelectBody selectBody, AbstractJSqlProcessor parent) {
        this.statement = null;
        this.selectBody = selectBody;
        this.parent = parent;
    }

    @Override
    public SqlType type() {
        // The body is checked first because a top-level Select has both fields set, while a
        // sub-query has only the body.
        if (selectBody != null) {
            return SqlType.SELECT;
        }
        if (statement instanceof Update) {
            return SqlType.UPDATE;
        }
        if (statement instanceof Delete) {
            return SqlType.DELETE;
        }
        if (statement instanceof Insert) {
            return SqlType.INSERT;
        }
        return SqlType.UNKNOWN;
    }

    @Override
    public boolean isUnion() {
        return selectBody instanceof SetOperationList;
    }

    @Override
    public SqlProcessor buildProcessor() {
        if (processor == null) {
            if (selectBody != null) {
                // A top-level SELECT and every sub-query share JSubSelectSqlProcessor; for a
                // top-level statement parent is null, so qualifier lookups stop at this level.
                processor = new JSubSelectSqlProcessor(selectBody, parent);
            } else if (statement instanceof Update) {
                processor = new JUpdateSqlProcessor((Update) statement);
            } else if (statement instanceof Delete) {
                processor = new JDeleteSqlProcessor((Delete) statement);
            } else if (statement instanceof Insert) {
                processor = new JInsertSqlProcessor((Insert) statement);
            }
        }
        return processor;
    }

    @Override
    public void visit(SqlProcessorVisitor visitor) {
        // Dispatches to the visitor overload for the processor's kind; when no processor exists,
        // the visitor is not called at all.
        SqlProcessor sqlProcessor = buildProcessor();
        if (sqlProcessor instanceof SelectSqlProcessor) {
            visitor.visit((SelectSqlProcessor) sqlProcessor);
        } else if (sqlProcessor instanceof UpdateSqlProcessor) {
            visitor.visit((UpdateSqlProcessor) sqlProcessor);
        } else if (sqlProcessor instanceof DeleteSqlProcessor) {
            visitor.visit((DeleteSqlProcessor) sqlProcessor);
        } else if (sqlProcessor instanceof InsertSqlProcessor) {
            visitor.visit((InsertSqlProcessor) sqlProcessor);
        }
    }

    @Override
    public String toSqlString() {
        // A sub-query prints only its own body; a top-level wrapper prints the whole statement,
        // including any conditions added through processors.
        return statement != null ? statement.toString() : selectBody.toString();
    }

    @Override
    public String toString() {
        return toSqlString();
    }
}
