package com.calnelor.tenant.excel.domain;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Request to export one business type for a tenant's user with the given query.
 */
@Getter
@Setter
@ToString
public class ExcelFileExportBo {
    private BusinessType businessType;
    private Long tenantId;
    private Long userId;
    private QueryParam queryParam;
}
