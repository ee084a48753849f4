/*
 * Keeps a static, process-wide map from business type to the reader that handles it. put()
 * registers or replaces a reader, getExcelReader() returns null for an unregistered type, and
 * clear() removes every registration.
 */
package com.calnelor.tenant.excel.read.util;

import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.read.ExcelServiceReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Excel读取,业务和业务处理类,直接添加到这里就可以了！
 *
 */
public class ExcelServiceReaders {
    /**
     * The map is shared by all callers, so a lookup sees only the readers that put() added since
     * the last clear().
     */
    private static final Map<BusinessType, ExcelServiceReader> EXCEL_READER_SERVICE_HASH_MAP = new HashMap<>();

    /**
     * get
     *
     * @param businessType
     * @return
     */
    public static ExcelServiceReader getExcelReader(BusinessType businessType) {
        if (EXCEL_READER_SERVICE_HASH_MAP.containsKey(businessType)) {
            return EXCEL_READER_SERVICE_HASH_MAP.get(businessType);
        }
        return null;
    }

    /**
     * put
     *
     * @param businessType
     * @param excelServiceReader
     */
    public static void put(BusinessType businessType, ExcelServiceReader excelServiceReader) {
        EXCEL_READER_SERVICE_HASH_MAP.put(businessType, excelServiceReader);
    }

    /**
     * 清空
     */
    public static void clear() {
        EXCEL_READER_SERVICE_HASH_MAP.clear();
    }
}
