/*
 * Visitor whose methods all do nothing, so a subclass overrides only the statement kinds it
 * handles and ignores the rest.
 */
package com.calnelor.tenant.sql.parser.processor;

/**
 * 空实现, 按需覆盖
 */
public class SqlProcessorVisitorAdapter implements SqlProcessorVisitor {

    @Override
    public void visit(SelectSqlProcessor processor) {
    }

    @Override
    public void visit(UpdateSqlProcessor processor) {
    }

    @Override
    public void visit(DeleteSqlProcessor processor) {
    }

    @Override
    public void visit(InsertSqlProcessor processor) {
    }
}
