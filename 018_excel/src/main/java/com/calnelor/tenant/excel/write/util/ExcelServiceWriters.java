/*
 * A static registry that maps each BusinessType to the writer that exports it, shared by every
 * caller in the JVM.
 */
package com.calnelor.tenant.excel.write.util;

import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.write.ExcelServiceWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Excel写出,业务和业务处理类的登记表
 */
public class ExcelServiceWriters {
    /**
     * This is a plain HashMap. A later put for the same type replaces the earlier writer.
     */
    private static final Map<BusinessType, ExcelServiceWriter> EXCEL_WRITER_SERVICE_HASH_MAP = new HashMap<>();

    /**
     * Returns null for an unregistered type.
     */
    public static ExcelServiceWriter getExcelWriter(BusinessType businessType) {
        return EXCEL_WRITER_SERVICE_HASH_MAP.get(businessType);
    }

    public static void put(BusinessType businessType, ExcelServiceWriter excelServiceWriter) {
        EXCEL_WRITER_SERVICE_HASH_MAP.put(businessType, excelServiceWriter);
    }

    /**
     * Removes every registration, so later lookups return null.
     */
    public static void clear() {
        EXCEL_WRITER_SERVICE_HASH_MAP.clear();
    }
}
