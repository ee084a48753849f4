/*
 * Contract for a service that reports the business type it handles.
 */
package com.calnelor.tenant.excel;

import com.calnelor.tenant.excel.domain.BusinessType;

public interface ExcelService {
    BusinessType getBusinessType();
}
