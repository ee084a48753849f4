/*
 * Carries one import or export job record: its type, business type, timing, counts, result, file
 * references and audit fields. The nested classes hold the integer codes for file type, result
 * state and status.
 */
package com.calnelor.tenant.excel.domain;

import java.io.Serializable;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * DTO definition.
 */
@ToString
@Getter
@Setter
public class ExcelFileDTO implements Serializable {
    /**
     * Name of the id property, for places that need the field name as a string.
     */
    public static final String ID = "id";

    protected Long id;
    protected Long tenantId;
    protected Long userId;
    /**
     * 导入导出类型
     * <p>
     * 导入：1 导出：2
     */
    protected Integer excelFileType;
    /**
     * 操作业务类型
     */
    protected String businessType;
    protected Date createDate;
    protected Date beginDate;
    protected Date endDate;
    protected Long costTime;
    protected String message;
    protected Integer status;
    /**
     * 导入类型excel读取时间
     * 注：导入耗时时间 = costTime + readTime
     */
    protected Integer readTime;
    /**
     * excel数据总数
     */
    protected Integer totalSize;
    /**
     * 成功数量
     */
    protected Integer successSize;
    /**
     * 结果状态
     */
    protected Integer resultState;
    /**
     * 导入EXCEL 模板文件ID
     */
    protected Long sourceFileId;
    protected Long targetFileId;
    /**
     * 导入EXCEL 模板文件名称
     */
    protected String sourceFileName;
    protected String targetFileName;
    protected Date createTime;
    protected Date updateTime;
    protected String createrId;
    protected String createrName;
    protected String updaterId;
    protected String updaterName;
    protected Integer counter;
    protected Integer batchSize;
    protected String sourceFilePath;
    protected String targetFilePath;
    /**
     * Held as a single string, unlike ExcelBook's parameter map, so any conversion between the two
     * happens outside this class.
     */
    protected String params;
    /**
     * Starts as false on every new instance; the Lombok-generated setter can change it.
     */
    protected Boolean rerun = false;

    /**
     * Values for excelFileType, matching the codes given in that field's comment.
     */
    public static class ExcelFileType {
        /**
         * 1: 导入 2:导出
         */
        public static final int IMPORT = 1;
        public static final int EXPORT = 2;
    }

    /**
     * Codes for resultState, from 0 to 3. PENDING here is 0 while Status.PENDING is 1, so the two
     * code sets are not interchangeable.
     */
    public static class ResultState {
        /**
         * 0 初始化
         * 1 成功
         * 2 部分成功
         * 3 失败
         */
        public static final int PENDING = 0;
        public static final int SUCCEED = 1;
        public static final int PART_SUCCEED = 2;
        public static final int FAILED = 3;
    }

    /**
     * Progress codes from 1 to 3, kept separate from ResultState. This set starts at 1, not 0.
     */
    public static class Status {
        /**
         * 1 待执行
         * 2 导入中
         * 3 导入完成
         */
        public static final int PENDING = 1;
        public static final int PROCESSING = 2;
        public static final int FINISHED = 3;
    }
}
