/*
 * Shared constants for Excel import and export: the file extension, paging sizes, keys for result
 * counts and messages, and display text. Also a helper that names temporary result files.
 */
package com.calnelor.tenant.excel.domain;

import io.tordenor.utils.uuid.UUIDUtils;

import java.nio.file.Paths;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：通用EXCEL导入导出常量定义
 */
public class ExcelFile {

    public static final String FILE_NAME_EXT = ".xlsx";
    /**
     * Name of the system property that is read for the working directory, not a directory itself.
     */
    public static final String TMP_DIR = "user.dir";

    /**
     * 每页初始值
     */
    public static final int START_PAGE = 0;
    /**
     * 分页每页最大查询数量
     */
    public static final int PAGE_SIZE = 1000;

    /**
     * 导入、导出EXCEL件最大上限
     */
    public static final int MAX_SIZE = 5;

    /**
     * 数据条数
     */
    public static final String TOTAL_SIZE = "TOTAL_SIZE";

    /**
     * Keys for the success count, the error text and the fail count, alongside TOTAL_SIZE.
     */
    public static final String SUCCESS_SIZE = "SUCCESS_SIZE";
    public static final String EXCEPTION_MESSAGE = "EXCEPTION_MESSAGE";
    public static final String FAIL_SIZE = "FAIL_SIZE";

    public static final String SHEET_MESSAGE_KEY = "SHEET_MESSAGE_KEY";

    /**
     * 零容量
     */
    public static final int ZERO_SIZE = 0;

    /**
     * Pattern with four placeholders, filled in order by a bracketed label, then the total,
     * succeeded and failed counts.
     */
    public static final String SHEET_MESSAGE = "【{0}】导入的总数为:{1}条数据，成功导入为：{2}条数据，失败导入为:{3}条数据";

    public static final String SHEET_SIZE = "SHEET_SIZE";

    public static final String RESULT_STATE = "RESULT_STATE";

    public static final String EXCEL_IMPORT_POOL_NAME = "excel-import-pool-";

    /**
     * 查询参数名称
     */
    public static final String PARAMS_QUERY = "P_QUERY";
    /**
     * 排序参数名称
     */
    public static final String PARAMS_SORT = "P_SORT";
    /**
     * 分页参数名称
     */
    public static final String PARAMS_PAGEABLE = "P_PAGEABLE";

    /**
     * 导入 与 导出
     */
    public static final String EXPORT_TEXT = "导出";
    public static final String IMPORT_TEXT = "导入";
    public static final String IMPORT_RESULT_TEXT = "导入结果";

    /**
     * Each call returns a new name: the random UUID, upper-cased, plus .xlsx, joined to the
     * user.dir directory, for example <user.dir>/<UUID>.xlsx.
     */
    public static String createExcelFilePath() {
        return Paths.get(System.getProperties().getProperty(ExcelFile.TMP_DIR), StringUtils.upperCase(UUIDUtils.randomUUID()) + ExcelFile.FILE_NAME_EXT).toString();
    }

}
