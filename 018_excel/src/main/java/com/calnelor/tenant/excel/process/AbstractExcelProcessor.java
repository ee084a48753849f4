/*
 * Runs an Excel job as a fixed template of before, doProcess and after. Subclasses supply
 * doProcess and write the task record through beforeUpdate and afterUpdate. Both of those persist
 * an ExcelFileDTO into the store.
 */
package com.calnelor.tenant.excel.process;

import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * Runs a job as before, doProcess and after, and keeps its task record up to date in the store.
 */
public abstract class AbstractExcelProcessor implements ExcelProcessor {
    protected final ExcelFileStoreService excelFileStoreService;
    /**
     * Handlers are held for subclasses to run.
     */
    protected final List<ExcelHandler> handlers;

    protected AbstractExcelProcessor(ExcelFileStoreService excelFileStoreService, List<ExcelHandler> handlers) {
        this.excelFileStoreService = excelFileStoreService;
        this.handlers = handlers;
    }

    @Override
    public void process(Context context) {
        // If doProcess throws, after is not reached, so the closing update is skipped.
        before(context);
        doProcess(context);
        after(context);
    }

    public abstract void doProcess(Context context);

    protected void beforeUpdate(ExcelFileDTO excelFileDTO) {
        update(excelFileDTO);
    }

    protected void afterUpdate(ExcelFileDTO excelFileDTO) {
        update(excelFileDTO);
    }

    /**
     * Copies same-named properties, then maps params to queryParams by hand, because the names
     * differ.
     */
    private void update(ExcelFileDTO excelFileDTO) {
        ExcelFileStore excelFileStore = new ExcelFileStore();
        BeanUtils.copyProperties(excelFileDTO, excelFileStore);
        excelFileStore.setQueryParams(excelFileDTO.getParams());
        excelFileStoreService.update(excelFileStore);
    }

    /**
     * The result is in milliseconds. A begin of 1000 and an end of 3500 give 2500.
     */
    protected Long costTime(Date beginDate, Date endDate) {
        return endDate.getTime() - beginDate.getTime();
    }
}
