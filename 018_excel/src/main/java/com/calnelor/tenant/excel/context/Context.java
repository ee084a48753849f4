/*
 * Carries the state of one Excel read or write run: the business type, workbook, row class, source
 * and target paths, user, parameters and row limit. It also holds per-sheet header maps and
 * per-sheet row results that fill in as sheets are processed. Instances come from Builder, which
 * supplies a generated target path and the configured row limit when none is given. The input
 * stream, reader and writer are attached afterwards through setters. messageRow creates a sheet's
 * result entry, while success only updates an existing one, so a row can be marked successful only
 * once its sheet has an entry.
 */
package com.calnelor.tenant.excel.context;

import com.alibaba.excel.metadata.CellData;
import com.calnelor.tenant.excel.config.ExcelConfig;
import com.calnelor.tenant.excel.domain.BusinessType;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.ExcelSheet;
import com.calnelor.tenant.excel.domain.MessageRow;
import com.calnelor.tenant.excel.read.SimpleExcelReader;
import com.calnelor.tenant.excel.write.SimpleExcelWriter;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import io.tordenor.web.utils.JsonUtils;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Context implements Serializable {
    private static final Logger log = LoggerFactory.getLogger(Context.class);

    /**
     * When this DTO reports a rerun, getParam converts parameters through JSON instead of casting
     * them directly.
     */
    private ExcelFileDTO fileDTO;
    /**
     * 业务类型
     **/
    private BusinessType businessType;

    /**
     * excel 工作文档
     **/
    private ExcelBook excelBook;

    private Class<?> clazz;
    /**
     * sourceFilePath 原始文件地址
     **/
    private String sourceFilePath;
    /**
     * InputStream 流
     **/
    private InputStream is;
    /**
     * targetFilePath 目标地址
     **/
    private String targetFilePath;
    /**
     * 按 sheet 名称记录的行校验结果
     **/
    private Map<String, MessageRow> messageRows;

    /**
     * 表頭
     **/
    private Map<String, Map<Integer, CellData>> headMaps;
    /**
     * Builder does not set the reader or the writer; both stay null until their setters are
     * called.
     */
    private SimpleExcelReader simpleExcelReader;
    private SimpleExcelWriter simpleExcelWriter;

    /**
     * 參數
     **/
    private Map<String, Object> params;
    /**
     * 导出限制最大行数
     **/
    private Integer maxSize;


    private IAuthorizedUser authorizedUser;

    private Context(final ExcelFileDTO fileDTO, final BusinessType businessType,
                    final ExcelBook excelBook, final Class<?> clazz,
                    final String sourceFilePath, final String targetFilePath,
                    final IAuthorizedUser authorizedUser,
                    final Map<String, Object> params, final Integer maxSize) {
        this.fileDTO = fileDTO;
        this.businessType = businessType;
        this.excelBook = excelBook;
        this.clazz = clazz;

        this.sourceFilePath = sourceFilePath;
        // Both maps start empty as ConcurrentHashMaps, which reject null keys and values, so sheet
        // names and stored entries must be non-null.
        this.messageRows = new ConcurrentHashMap<>(6);
        this.headMaps = new ConcurrentHashMap<>(6);
        this.targetFilePath = targetFilePath;
        this.authorizedUser = authorizedUser;
        // This is the builder's own map, not a copy, so later params calls on the same builder
        // also show up here.
        this.params = params;
        this.maxSize = maxSize;
    }

    public SimpleExcelReader getSimpleExcelReader() {
        return simpleExcelReader;
    }

    /**
     * Returns null when no header has been recorded for the sheet.
     */
    public Map<Integer, CellData> getHeadMap(String sheetName) {
        return headMaps.get(sheetName);
    }

    /**
     * Throws NullPointerException for a null sheet name or header map while headMaps is still the
     * initial ConcurrentHashMap.
     */
    public void setHeadMap(String sheetName, Map<Integer, CellData> headMap) {
        this.headMaps.put(sheetName, headMap);
    }

    public void setSimpleExcelReader(SimpleExcelReader simpleExcelReader) {
        this.simpleExcelReader = simpleExcelReader;
    }

    /**
     * Needs excelBook to be set; a null book throws NullPointerException here.
     */
    public List<ExcelSheet> excelSheets() {
        return this.excelBook.getExcelSheets();
    }

    /**
     * Number of whole thousands in maxSize, minus one when positive: 5000 gives 5 and then 4, 2500
     * gives 2 and then 1, and anything under 1000 gives 0. maxSize is unboxed, so it must not be
     * null.
     */
    public int getMaxPageSize() {
        int pageSize = this.maxSize / 1000;
        if (pageSize > 0) {
            pageSize--;
        }
        return pageSize;
    }

    /**
     * Looks up key in params, converting it to clazz when the run is a rerun; a missing key yields
     * whatever the JSON round trip or the cast makes of null.
     */
    public <T> T getParam(String key, Class<T> clazz) {
        if (Objects.nonNull(this.fileDTO) && this.fileDTO.getRerun()) {
            // On a rerun the stored value is serialized to JSON and parsed back as clazz, so a
            // value stored in another shape comes back as the requested type.
            String jsonStr = JsonUtils.toJson(this.params.get(key));
            return (T) JsonUtils.fromJson(jsonStr, clazz);
        }
        // The cast is unchecked, so a stored value of another type fails with ClassCastException
        // only where the caller uses the result.
        return (T) this.params.get(key);
    }


    /**
     * Merges a batch of row results into a sheet: with an entry already present, the incoming rows
     * are added to it through putAll; otherwise the given object itself becomes the sheet's entry.
     */
    public void messageRow(String sheetName, MessageRow messageRow) {
        if (this.messageRows.containsKey(sheetName)) {
            MessageRow messageRowTemp = this.messageRows.get(sheetName);
            messageRowTemp.putAll(messageRow.getRows());
            this.messageRows.put(sheetName, messageRowTemp);
        } else {
            this.messageRows.put(sheetName, messageRow);
        }
    }

    /**
     * Records one failed row with its message, creating the sheet's entry on first use, and
     * returns that entry so callers can keep adding to it.
     */
    public MessageRow messageRow(String sheetName, Integer index, String message) {
        final MessageRow existMessageRow;
        if (this.messageRows.containsKey(sheetName)) {
            existMessageRow = this.messageRows.get(sheetName);
        } else {
            existMessageRow = new MessageRow(sheetName);
        }
        existMessageRow.fail(index, message);
        // Needed when the entry was created just above; for an existing entry it puts the same
        // object again.
        this.messageRows.put(sheetName, existMessageRow);
        return existMessageRow;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Marks a row successful in an existing sheet entry; for a sheet with no entry yet, it only
     * logs a warning and records nothing.
     */
    public void success(String sheetName, Integer rowIndex) {
        MessageRow existMessageRow = this.messageRows.get(sheetName);
        if(Objects.isNull(existMessageRow)){
            String message = "sheet(" + sheetName + "不存在";
            log.warn(message);
        }else{
            existMessageRow.success(rowIndex);
        }
    }

    public void setFileDTO(final ExcelFileDTO fileDTO) {
        this.fileDTO = fileDTO;
    }

    public void setBusinessType(final BusinessType businessType) {
        this.businessType = businessType;
    }

    public void setExcelBook(final ExcelBook excelBook) {
        this.excelBook = excelBook;
    }

    public void setClazz(final Class<?> clazz) {
        this.clazz = clazz;
    }

    public void setSourceFilePath(final String sourceFilePath) {
        this.sourceFilePath = sourceFilePath;
    }

    public void setIs(final InputStream is) {
        this.is = is;
    }

    public void setTargetFilePath(final String targetFilePath) {
        this.targetFilePath = targetFilePath;
    }

    /**
     * Replaces the results map; later messageRow and success calls then follow the null rules of
     * the given map.
     */
    public void setMessageRows(final Map<String, MessageRow> messageRows) {
        this.messageRows = messageRows;
    }

    public void setHeadMaps(final Map<String, Map<Integer, CellData>> headMaps) {
        this.headMaps = headMaps;
    }

    public void setSimpleExcelWriter(final SimpleExcelWriter simpleExcelWriter) {
        this.simpleExcelWriter = simpleExcelWriter;
    }

    public void setParams(final Map<String, Object> params) {
        this.params = params;
    }

    public void setMaxSize(final Integer maxSize) {
        this.maxSize = maxSize;
    }

    public void setAuthorizedUser(final IAuthorizedUser authorizedUser) {
        this.authorizedUser = authorizedUser;
    }

    /**
     * @return the fileDTO
     */
    public ExcelFileDTO getFileDTO() {
        return this.fileDTO;
    }

    /**
     * @return the businessType
     */
    public BusinessType getBusinessType() {
        return this.businessType;
    }

    /**
     * @return the excelBook
     */
    public ExcelBook getExcelBook() {
        return this.excelBook;
    }

    /**
     * @return the clazz
     */
    public Class<?> getClazz() {
        return this.clazz;
    }

    /**
     * @return the sourceFilePath
     */
    public String getSourceFilePath() {
        return this.sourceFilePath;
    }

    /**
     * @return the is
     */
    public InputStream getIs() {
        return this.is;
    }

    /**
     * @return the targetFilePath
     */
    public String getTargetFilePath() {
        return this.targetFilePath;
    }

    /**
     * @return the messageRows
     */
    public Map<String, MessageRow> getMessageRows() {
        return this.messageRows;
    }

    /**
     * @return the headMaps
     */
    public Map<String, Map<Integer, CellData>> getHeadMaps() {
        return this.headMaps;
    }

    /**
     * @return the simpleExcelWriter
     */
    public SimpleExcelWriter getSimpleExcelWriter() {
        return this.simpleExcelWriter;
    }

    /**
     * @return the params
     */
    public Map<String, Object> getParams() {
        return this.params;
    }

    /**
     * @return the maxSize
     */
    public Integer getMaxSize() {
        return this.maxSize;
    }

    /**
     * @return the authorizedUser
     */
    public IAuthorizedUser getAuthorizedUser() {
        return this.authorizedUser;
    }

    @Override
    public String toString() {
        return "Context(fileDTO=" + this.getFileDTO() + ", businessType=" + this.getBusinessType() + ", excelBook=" + this.getExcelBook() + ", clazz=" + this.getClazz() + ", sourceFilePath=" + this.getSourceFilePath() + ", is=" + this.getIs() + ", targetFilePath=" + this.getTargetFilePath() + ", messageRows=" + this.getMessageRows() + ", headMaps=" + this.getHeadMaps() + ", simpleExcelReader=" + this.getSimpleExcelReader() + ", simpleExcelWriter=" + this.getSimpleExcelWriter() + ", params=" + this.getParams() + ", maxSize=" + this.getMaxSize() + ", authorizedUser=" + this.getAuthorizedUser() + ")";
    }

    /**
     * Collects the constructor arguments; build fills the target path and row limit defaults, and
     * maxSize is checked as soon as it is set.
     */
    public static final class Builder {
        private ExcelFileDTO fileDTO;
        private BusinessType businessType;
        private ExcelBook excelBook;
        private Class<?> clazz;
        private String sourceFilePath;
        private String targetFilePath;
        private IAuthorizedUser authorizedUser;
        /**
         * The builder owns this map; both params methods add to it, and a later value for the same
         * key replaces an earlier one.
         */
        private final Map<String, Object> params = new HashMap<>(2);
        private Integer maxSize;

        private Builder() {
        }

        public Builder fileDTO(ExcelFileDTO fileDTO) {
            this.fileDTO = fileDTO;
            return this;
        }

        public Builder businessType(BusinessType businessType) {
            this.businessType = businessType;
            return this;
        }

        public Builder excelBook(ExcelBook excelBook) {
            this.excelBook = excelBook;
            return this;
        }

        public Builder clazz(Class<?> clazz) {
            this.clazz = clazz;
            return this;
        }

        public Builder sourceFilePath(String sourceFilePath) {
            this.sourceFilePath = sourceFilePath;
            return this;
        }

        public Builder targetFilePath(String targetFilePath) {
            this.targetFilePath = targetFilePath;
            return this;
        }

        public Builder authorizedUser(IAuthorizedUser authorizedUser) {
            this.authorizedUser = authorizedUser;
            return this;
        }

        /**
         * Copies all entries of the given map into the builder's map; a null map throws
         * NullPointerException.
         */
        public Builder params(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder params(String key, Object value) {
            this.params.put(key, value);
            return this;
        }

        /**
         * Rejects zero and negative limits at once; a null argument fails on unboxing, so leave
         * maxSize unset to get the configured default.
         */
        public Builder maxSize(Integer maxSize) {
            if (maxSize <= 0) {
                throw new IllegalArgumentException("导出限制最大行数应该大于0");
            }
            this.maxSize = maxSize;
            return this;
        }

        /**
         * A blank target path, meaning null, empty or only whitespace, is replaced with a newly
         * created file path. A null maxSize is replaced with ExcelConfig.getLimitMaxSize(), which
         * requires ExcelConfig to be initialized.
         */
        public Context build() {
            if (StringUtils.isBlank(targetFilePath)) {
                this.targetFilePath = ExcelFile.createExcelFilePath();
            }
            if (Objects.isNull(this.maxSize)) {
                this.maxSize = ExcelConfig.getLimitMaxSize();
            }
            return new Context(fileDTO, businessType, excelBook, clazz, sourceFilePath, targetFilePath, authorizedUser, params, maxSize);
        }
    }
}
