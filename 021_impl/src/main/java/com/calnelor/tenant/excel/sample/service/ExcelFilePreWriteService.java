package com.calnelor.tenant.excel.sample.service;

import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelFileExportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;

/**
 * Front door of an Excel export: stores the task and builds the file asynchronously.
 */
public interface ExcelFilePreWriteService {
    /**
     * @param excelFileExportBo the business type and its query
     * @return the stored task record
     */
    ExcelFileStore create(ExcelFileExportBo excelFileExportBo);

    /**
     * Runs a stored export again with its stored query.
     *
     * @param excelFileDTO the task, with its params and business type name
     * @return the same task
     */
    ExcelFileDTO rerun(ExcelFileDTO excelFileDTO);
}
