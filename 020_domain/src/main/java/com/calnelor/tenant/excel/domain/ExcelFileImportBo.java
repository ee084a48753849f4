package com.calnelor.tenant.excel.domain;

import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import org.springframework.web.multipart.MultipartFile;

/**
 * Request to import an uploaded workbook as one business type for a tenant's user. The optional
 * params reach the business reader through the Context.
 */
@Getter
@Setter
@ToString
public class ExcelFileImportBo {
    private MultipartFile file;
    private Long tenantId;
    private Long userId;
    private BusinessType businessType;
    private Map<String, Object> params;
}
