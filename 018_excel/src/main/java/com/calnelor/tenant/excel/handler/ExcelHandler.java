package com.calnelor.tenant.excel.handler;

import com.calnelor.tenant.excel.domain.ExcelBook;

/**
 * Common Excel Handler Of The Import Or Export Jobs
 */
public interface ExcelHandler {
    /**
     * Handler execute priority
     *
     * @return the handler priority
     */
    Integer getPriority();

    /**
     * Pre handle
     *
     * @param excelBook the excel book
     */
    void before(ExcelBook excelBook);

    /**
     * Post handle
     *
     * @param excelBook the excel book
     */
    void after(ExcelBook excelBook);
}
