/*
 * Callbacks for the four processor kinds; JSql.visit calls the one matching its processor.
 */
package com.calnelor.tenant.sql.parser.processor;

public interface SqlProcessorVisitor {

    void visit(SelectSqlProcessor processor);

    void visit(UpdateSqlProcessor processor);

    void visit(DeleteSqlProcessor processor);

    void visit(InsertSqlProcessor processor);
}
