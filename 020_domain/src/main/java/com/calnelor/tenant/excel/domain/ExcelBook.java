/*
 * Describes one Excel import or export job: source and target file names and paths, the sheets to
 * handle, result messages, the owning tenant and user, and free-form parameters. Instances come
 * from Builder. Its build() fills a missing tenant or user ID from the current user context, sets
 * the extension to .xlsx and blank paths to empty strings, and gives a blank target name a random
 * file under the working directory. getSourcePath and getTargetPath later join path, name and
 * extension into a Path on demand, and the builder's defaults keep null paths out of those joins.
 * Callers attach extra job data with param and read it back with getParam.
 */
package com.calnelor.tenant.excel.domain;

import com.calnelor.tenant.security.core.context.UserInfoHolder;

import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelBook implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(ExcelBook.class);

    /**
     * 业务名称
     */
    private String name;

    /**
     * 文件扩展名
     */
    private String fileNameExt;
    /**
     * 导入EXCEL 模板文件名称
     */
    private String sourceFileName;
    /**
     * 导入EXCEL 模板文件路径
     */
    private String sourceFilePath;
    /**
     * 导出结果EXCEL 文件名称
     */
    private String targetFileName;
    /**
     * 导出结果EXCEL 文件路径
     */
    private String targetFilePath;
    /**
     * 导入导出sheet
     */
    private List<ExcelSheet> excelSheets;
    /**
     * 消息
     */
    private Map<String, String> messages;
    /**
     * ID of the result file. It is set only through the builder's targetFileId or setTargetFileId
     * and has no default.
     */
    private Long targetFileId;
    /**
     * 导入EXCEL 模板文件ID
     */
    private Long sourceFileId;
    /**
     * 异常
     */
    private Exception exception;
    /**
     * Owning tenant and user. build() fills either one from UserInfoHolder when it was not given,
     * or uses 0 when no user context is present.
     */
    private Long tenantId;
    private Long userId;
    /**
     * The builder starts this at false, though a caller can still pass null through
     * debug(Boolean).
     */
    private Boolean debug;

    /**
     * Per-job values keyed by string. The constructor always creates a fresh map, and build()
     * copies the builder's entries into it.
     */
    private Map<String, Object> params;

    /**
     * Protected, so instances come from Builder or a subclass. The sheet list and message map are
     * stored as given, not copied, while params starts empty whatever the arguments are.
     */
    protected ExcelBook(String fileNameExt, String templateFileName, String templatePath, String fileName, String filePath, List<ExcelSheet> excelSheets, Map<String, String> messages, Long fileId, Long tenantId, Long userId, Boolean debug, String name, Long sourceFileId) {
        this.fileNameExt = fileNameExt;
        this.sourceFileName = templateFileName;
        this.sourceFilePath = templatePath;
        this.targetFileName = fileName;
        this.targetFilePath = filePath;
        this.excelSheets = excelSheets;
        this.messages = messages;
        this.targetFileId = fileId;
        this.userId = userId;
        this.tenantId = tenantId;
        this.debug = debug;
        this.name = name;
        this.params = new HashMap<>(6);
        this.sourceFileId = sourceFileId;
    }

    /**
     * Overwrites any existing value for the key. The map is the one from the constructor or from
     * setParams.
     */
    public void param(String key, Object obj) {
        this.params.put(key, obj);
    }

    /**
     * Returns null both when the key is absent and when it maps to null. The cast is unchecked, so
     * the value's type is not verified here; a mismatch only appears where the caller uses the
     * result as T.
     */
    public <T> T getParam(String key) {
        if (this.params.containsKey(key)) {
            try {
                return (T) this.params.get(key);
            } catch (Exception e) {
                log.warn(e.getMessage(), e);
            }
        }
        return null;
    }

    public Path getSourcePath() {
        // A name that already ends in .xlsx is used as is; for example, path "/data" with name
        // "orders.xlsx" gives /data/orders.xlsx.
        if (StringUtils.isNotBlank(this.sourceFileName) && this.sourceFileName.endsWith(".xlsx")) {
            return Paths.get(this.sourceFilePath, this.sourceFileName);
        }
        // Otherwise the extension is appended. A blank extension field is first set to .xlsx
        // itself, so "orders" also becomes /data/orders.xlsx.
        if (StringUtils.isBlank(fileNameExt)) {
            fileNameExt = ".xlsx";
        }
        return Paths.get(this.sourceFilePath, this.sourceFileName + fileNameExt);
    }

    public Path getTargetPath() {
        // A blank target name yields a fresh random file under the working directory, so repeated
        // calls return different paths. build() normally prevents this case by filling the name
        // first.
        if (StringUtils.isBlank(this.targetFileName)) {
            return Paths.get(ExcelFile.createExcelFilePath());
        } else if (StringUtils.isNotBlank(this.targetFileName) && this.targetFileName.endsWith(".xlsx")) {
            return Paths.get(this.targetFilePath, this.targetFileName);
        }
        if (StringUtils.isBlank(fileNameExt)) {
            fileNameExt = ".xlsx";
        }
        // Same extension rule as the source path, so name "result" with directory "/out" gives
        // /out/result.xlsx.
        return Paths.get(this.targetFilePath, this.targetFileName + fileNameExt);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects settings fluently. The sheet list, message map and params start empty, so
     * excelSheet, message and param can be called in any order before build().
     */
    public static class Builder {
        private String fileNameExt;
        private String sourceFileName;
        private String sourceFilePath;
        private String targetFileName;
        private String targetFilePath;
        private List<ExcelSheet> excelSheets;
        private Map<String, String> messages;
        private Long targetFileId;
        private Long tenantId;
        private Long userId;
        private Long sourceFileId;
        /**
         * Defaults to false. Other unset fields stay null until build() fills the ones it
         * defaults.
         */
        private Boolean debug = false;
        private Map<String, Object> params;
        private String name;
        protected Builder() {
            this.messages = new HashMap<>(6);
            this.excelSheets = new ArrayList<>(3);
            this.params = new HashMap<>(6);
        }
        /**
         * Returns void, unlike the other setters, so it cannot be chained. build() copies these
         * entries into the book.
         */
        public void param(String key, Object obj) {
            this.params.put(key, obj);
        }
        public Builder tenantId(Long tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder userId(Long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Appends to any sheets already added rather than replacing them. A null list throws
         * NullPointerException from addAll.
         */
        public Builder excelSheets(List<ExcelSheet> excelSheets) {
            this.excelSheets.addAll(excelSheets);
            return this;
        }

        public Builder excelSheet(ExcelSheet excelSheet) {
            this.excelSheets.add(excelSheet);
            return this;
        }

        /**
         * Creates the sheet from its number and name only; the three-argument form also attaches
         * row data.
         */
        public Builder excelSheet(Integer sheetNo, String sheetName) {
            ExcelSheet excelSheet = new ExcelSheet(sheetNo, sheetName);
            this.excelSheets.add(excelSheet);
            return this;
        }

        public Builder excelSheet(Integer sheetNo, String sheetName, List<?> data) {
            ExcelSheet excelSheet = new ExcelSheet(sheetNo, sheetName, data);
            this.excelSheets.add(excelSheet);
            return this;
        }

        /**
         * fileName and filePath set the target (result) file, while sourcePath and sourceFileName
         * set the source.
         */
        public Builder fileName(String fileName) {
            this.targetFileName = fileName;
            return this;
        }

        public Builder filePath(String filePath) {
            this.targetFilePath = filePath;
            return this;
        }

        public Builder sourcePath(String sourceFilePath) {
            this.sourceFilePath = sourceFilePath;
            return this;
        }

        public Builder sourceFileName(String sourceFileName) {
            this.sourceFileName = sourceFileName;
            return this;
        }

        public Builder message(String key, String content) {
            this.messages.put(key, content);
            return this;
        }

        public Builder targetFileId(Long targetFileId) {
            this.targetFileId = targetFileId;
            return this;
        }

        public Builder sourceFileId(Long sourceFileId) {
            this.sourceFileId = sourceFileId;
            return this;
        }

        public Builder fileNameExt(String fileNameExt) {
            this.fileNameExt = fileNameExt;
            return this;
        }

        public Builder debug(Boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public ExcelBook build() {
            // Tenant and user fall back to the current user context, and to 0 when there is none.
            // Values set explicitly are kept.
            if (tenantId == null) {
                if (null != UserInfoHolder.get()) {
                    tenantId = UserInfoHolder.get().getTenantId();
                } else {
                    tenantId = 0L;
                }
            }
            if (userId == null) {
                if (null != UserInfoHolder.get()) {
                    userId = UserInfoHolder.get().getId();
                } else {
                    userId = 0L;
                }
            }
            // Blank paths become empty strings so the later Paths.get calls never receive null. A
            // blank target name becomes a random .xlsx path under the working directory.
            if (StringUtils.isBlank(fileNameExt)) {
                this.fileNameExt = ".xlsx";
            }
            if (StringUtils.isBlank(sourceFilePath)) {
                this.sourceFilePath = "";
            }
            if (StringUtils.isBlank(targetFilePath)) {
                this.targetFilePath = "";
            }
            if (StringUtils.isBlank(targetFileName)) {
                this.targetFileName = ExcelFile.createExcelFilePath();
            }
            // The builder's own sheet list and message map are handed to the book, so two books
            // built from one builder share them. Params, by contrast, are copied.
            ExcelBook book = new ExcelBook(fileNameExt, sourceFileName, sourceFilePath,targetFileName, targetFilePath,
                this.excelSheets, this.messages, this.targetFileId, tenantId, userId, debug, name, sourceFileId);
            book.params.putAll(this.params);
            return book;
        }
    }

    /**
     * Includes every field, sheets and params among them, read through the getters.
     */
    @java.lang.SuppressWarnings("all")
    public String toString() {
        return "ExcelBook(name=" + this.getName() + ", fileNameExt=" + this.getFileNameExt() + ", sourceFileName=" + this.getSourceFileName() + ", sourceFilePath=" + this.getSourceFilePath() + ", targetFileName=" + this.getTargetFileName() + ", targetFilePath=" + this.getTargetFilePath() + ", excelSheets=" + this.getExcelSheets() + ", messages=" + this.getMessages() + ", targetFileId=" + this.getTargetFileId() + ", sourceFileId=" + this.getSourceFileId() + ", exception=" + this.getException() + ", tenantId=" + this.getTenantId() + ", userId=" + this.getUserId() + ", debug=" + this.getDebug() + ", params=" + this.getParams() + ")";
    }

    @java.lang.SuppressWarnings("all")
    public String getName() {
        return this.name;
    }

    @java.lang.SuppressWarnings("all")
    public String getFileNameExt() {
        return this.fileNameExt;
    }

    @java.lang.SuppressWarnings("all")
    public String getSourceFileName() {
        return this.sourceFileName;
    }

    @java.lang.SuppressWarnings("all")
    public String getSourceFilePath() {
        return this.sourceFilePath;
    }

    @java.lang.SuppressWarnings("all")
    public String getTargetFileName() {
        return this.targetFileName;
    }

    @java.lang.SuppressWarnings("all")
    public String getTargetFilePath() {
        return this.targetFilePath;
    }

    @java.lang.SuppressWarnings("all")
    public List<ExcelSheet> getExcelSheets() {
        return this.excelSheets;
    }

    @java.lang.SuppressWarnings("all")
    public Map<String, String> getMessages() {
        return this.messages;
    }

    @java.lang.SuppressWarnings("all")
    public Long getTargetFileId() {
        return this.targetFileId;
    }

    @java.lang.SuppressWarnings("all")
    public Long getSourceFileId() {
        return this.sourceFileId;
    }

    @java.lang.SuppressWarnings("all")
    public Exception getException() {
        return this.exception;
    }

    @java.lang.SuppressWarnings("all")
    public Long getTenantId() {
        return this.tenantId;
    }

    @java.lang.SuppressWarnings("all")
    public Long getUserId() {
        return this.userId;
    }

    @java.lang.SuppressWarnings("all")
    public Boolean getDebug() {
        return this.debug;
    }

    @java.lang.SuppressWarnings("all")
    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * Plain setters with no defaulting. Setting a path to null here skips what build() guarantees,
     * and the path getters then receive null.
     */
    @java.lang.SuppressWarnings("all")
    public void setName(final String name) {
        this.name = name;
    }

    @java.lang.SuppressWarnings("all")
    public void setFileNameExt(final String fileNameExt) {
        this.fileNameExt = fileNameExt;
    }

    @java.lang.SuppressWarnings("all")
    public void setSourceFileName(final String sourceFileName) {
        this.sourceFileName = sourceFileName;
    }

    @java.lang.SuppressWarnings("all")
    public void setSourceFilePath(final String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    @java.lang.SuppressWarnings("all")
    public void setTargetFileName(final String targetFileName) {
        this.targetFileName = targetFileName;
    }

    @java.lang.SuppressWarnings("all")
    public void setTargetFilePath(final String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    @java.lang.SuppressWarnings("all")
    public void setExcelSheets(final List<ExcelSheet> excelSheets) {
        this.excelSheets = excelSheets;
    }

    @java.lang.SuppressWarnings("all")
    public void setMessages(final Map<String, String> messages) {
        this.messages = messages;
    }

    @java.lang.SuppressWarnings("all")
    public void setTargetFileId(final Long targetFileId) {
        this.targetFileId = targetFileId;
    }

    @java.lang.SuppressWarnings("all")
    public void setSourceFileId(final Long sourceFileId) {
        this.sourceFileId = sourceFileId;
    }

    @java.lang.SuppressWarnings("all")
    public void setException(final Exception exception) {
        this.exception = exception;
    }

    @java.lang.SuppressWarnings("all")
    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    @java.lang.SuppressWarnings("all")
    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    @java.lang.SuppressWarnings("all")
    public void setDebug(final Boolean debug) {
        this.debug = debug;
    }

    /**
     * Replaces the map that param and getParam work on. Passing null makes param throw
     * NullPointerException.
     */
    @java.lang.SuppressWarnings("all")
    public void setParams(final Map<String, Object> params) {
        this.params = params;
    }
}
