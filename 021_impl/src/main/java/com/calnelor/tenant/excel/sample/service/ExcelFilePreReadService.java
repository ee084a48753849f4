package com.calnelor.tenant.excel.sample.service;

import com.calnelor.tenant.excel.domain.ExcelFileImportBo;
import com.calnelor.tenant.excel.domain.ExcelFileStore;

/**
 * Front door of an Excel import: checks and stores the upload, then imports it asynchronously.
 */
public interface ExcelFilePreReadService {
    /**
     * @param excelFileImportBo the upload and its business type
     * @return the stored task record
     */
    ExcelFileStore create(ExcelFileImportBo excelFileImportBo);
}
