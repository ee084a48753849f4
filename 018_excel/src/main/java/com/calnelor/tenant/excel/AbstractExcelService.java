/*
 * Abstract base that puts the writer and reader contracts in one type, so ExcelServiceConfig
 * registers each concrete subclass bean as both.
 */
package com.calnelor.tenant.excel;

import com.calnelor.tenant.excel.read.ExcelServiceReader;
import com.calnelor.tenant.excel.write.ExcelServiceWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractExcelService implements ExcelServiceWriter, ExcelServiceReader {

    private static final Logger log = LoggerFactory.getLogger(AbstractExcelService.class);

}
