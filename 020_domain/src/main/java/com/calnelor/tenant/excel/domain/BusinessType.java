package com.calnelor.tenant.excel.domain;

import java.util.List;

/**
 * One import or export business. batchSize splits a sheet into batches, and sheets() supplies the
 * sheet metadata.
 */
public interface BusinessType {

    /**
     * 业务名称
     *
     * @return String
     */
    String getBusinessName();

    /**
     * 业务类型
     *
     * @return String
     */
    String getName();

    /**
     * 拆分导出Sheet表分批处理时候的批次数量
     * @return Integer
     */
    Integer batchSize();

    /**
     * 导出EXCEL 模板文件
     *
     * @return String
     */
    String getExportTemplateFile();

    /**
     * 导入Sheet的分页元数据定义
     * @return List<ExcelSheet>
     */
    List<ExcelSheet> sheets();

}
