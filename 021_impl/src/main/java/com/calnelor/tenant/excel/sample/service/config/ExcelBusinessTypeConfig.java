package com.calnelor.tenant.excel.sample.service.config;

import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelSheet;

import java.util.Collections;
import java.util.List;

/**
 * The business types of the sample services. A task record stores getName(), the constant's name,
 * and a rerun finds the type again with valueOf. The export template is a classpath resource of
 * the host.
 */
public enum ExcelBusinessTypeConfig implements BusinessType {
    SAMPLE("示例", 3000, "templates/sample.xlsx", "Sheet1");

    private final String businessName;
    private final Integer batchSize;
    private final String exportTemplateFile;
    private final String sheetName;

    ExcelBusinessTypeConfig(String businessName, Integer batchSize, String exportTemplateFile, String sheetName) {
        this.businessName = businessName;
        this.batchSize = batchSize;
        this.exportTemplateFile = exportTemplateFile;
        this.sheetName = sheetName;
    }

    @Override
    public String getBusinessName() {
        return businessName;
    }

    @Override
    public String getName() {
        return name();
    }

    @Override
    public Integer batchSize() {
        return batchSize;
    }

    @Override
    public String getExportTemplateFile() {
        return exportTemplateFile;
    }

    @Override
    public List<ExcelSheet> sheets() {
        return Collections.singletonList(new ExcelSheet(0, sheetName));
    }
}
