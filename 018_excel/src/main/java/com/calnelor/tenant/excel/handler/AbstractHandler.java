/*
 * Stores the priority given at construction and returns it from getPriority; subclasses supply
 * before and after.
 */
package com.calnelor.tenant.excel.handler;

public abstract class AbstractHandler implements ExcelHandler {
    protected final Integer priority;

    public AbstractHandler(Integer priority) {
        this.priority = priority;
    }

    @Override
    public Integer getPriority() {
        return priority;
    }
}
