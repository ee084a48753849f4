/*
 * Fills a workbook from a classpath template through EasyExcel and runs pluggable handlers around
 * the export. Failures are recorded on the shared ExcelBook instead of being thrown.
 * Builder.build() creates the writer and calls start() right away; start() opens the template,
 * runs each handler's before step and registers one WriteSheet per ExcelSheet under its sheet
 * name. Callers then push data with fill() and must end with finish(), which closes every sheet,
 * finishes the EasyExcel writer and runs each handler's after step. The ExcelBook is the state
 * shared with the handlers: paths, sheets, params and the recorded exception.
 */
package com.calnelor.tenant.excel.write;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.domain.ExcelSheet;
import com.calnelor.tenant.excel.handler.ExcelHandler;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.CollectionUtils;

public class SimpleExcelWriter {

    private static final Logger log = LoggerFactory.getLogger(SimpleExcelWriter.class);
    /**
     * Handlers in the order the Builder received them; both the before and the after phase iterate
     * in this order.
     */
    private List<ExcelHandler> handlers;
    private ExcelBook excelBook;
    /**
     * Stays null when the template fails to open; write() and finish() check for this, so later
     * calls leave the workbook untouched.
     */
    private ExcelWriter excelWriter;
    /**
     * Sheet name to EasyExcel sheet, filled by createWriteSheet; write() looks sheets up here, so
     * data for a name not listed on the book is dropped.
     */
    private Map<String, WriteSheet> writeSheets;

    private SimpleExcelWriter(List<ExcelHandler> handlers, ExcelBook excelBook) {
        this.handlers = handlers;
        this.excelBook = excelBook;
        this.writeSheets = new HashMap<>(2);
    }

    /**
     * A template failure is stored on the book rather than rethrown, and beforeHandler still runs
     * afterwards, so handlers such as the message handler already see that exception in their
     * before step.
     */
    protected SimpleExcelWriter start() {
        log.info("开始导出文件...");
        log.info("filePath:{}", excelBook.getTargetPath().toFile());
        log.info("TemplateFilePath:{}", excelBook.getSourcePath().toFile());
        // 读取模板
        InputStream inputStream = null;
        try {
            inputStream = loadTemplateFile(excelBook.getSourcePath());
            excelWriter = EasyExcel.write(excelBook.getTargetPath().toFile()).withTemplate(inputStream).build();
        } catch (RuntimeException e) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException closeException) {
                    log.warn(closeException.getMessage(), closeException);
                }
            }
            excelBook.setException(e);
        }
        beforeHandler();
        try {
            createWriteSheet(excelBook.getExcelSheets());
        } catch (Exception e) {
            excelBook.setException(e);
        }

        return this;
    }

    public ExcelBook getExcelBook() {
        return excelBook;
    }

    /**
     * 加载模板文件
     *
     * @param path 模板文件路径
     */
    private InputStream loadTemplateFile(Path path) {
        try {
            log.info("path:{}", path.toString());
            // The path is resolved on the classpath, not the file system; a missing resource
            // surfaces as IOException and is rethrown unchecked so start() can record it.
            final InputStream inputStream = new ClassPathResource(path.toString()).getInputStream();
            return inputStream;
        } catch (IOException e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 创建Sheet
     *
     * @param sheets Sheets
     */
    protected void createWriteSheet(List<ExcelSheet> sheets) {
        if (CollectionUtils.isEmpty(sheets)) {
            log.warn("无Sheet文件");
            return;
        }
        for (ExcelSheet sheet : sheets) {
            log.info("sheetNo:{},SheetName:{}", sheet.getSheetNo(), sheet.getSheetName());
            // Keyed by sheet name: two sheets with the same name keep only the later WriteSheet,
            // with its sheet number.
            writeSheets.put(sheet.getSheetName(), EasyExcel.writerSheet(sheet.getSheetNo(),
                sheet.getSheetName()).build());
        }
    }

    protected void beforeHandler() {
        if (isHandlerEmpty()) {
            return;
        }
        for (ExcelHandler handler : handlers) {
            log.info("Execute before Handler:{}", handler.getClass().getSimpleName());
            handler.before(excelBook);
        }

    }

    /**
     * 写入导出数据,适应于首次读取Sheet中所有数据写入
     *
     * @return SimpleExcelWriter
     */
    public SimpleExcelWriter fill() {
        // Pushes each sheet's preloaded data in one call per sheet; sheets with null or empty data
        // are skipped, and an empty sheet list only logs a warning.
        List<ExcelSheet> excelSheets = excelBook.getExcelSheets();
        if (CollectionUtils.isEmpty(excelSheets)) {
            log.warn("ExcelContext hasn't ExcelSheet data");
            return this;
        }

        for (ExcelSheet sheet : excelSheets) {
            if (CollectionUtils.isEmpty(sheet.getData())) {
                continue;
            }

            write(sheet.getSheetName(), sheet.getData());
        }

        return this;
    }

    /**
     * 导出文件自定义参数,参考错误信息等描述
     *
     * @param key   key
     * @param obj 参数
     */
    public void param(String key, Object obj) {
        // Free-form values shared with the handlers, for example the SUCCESS_SIZE entry that the
        // message handler reads.
        excelBook.getParams().put(key, obj);
    }

    /**
     * 设置异常
     *
     * @param e 异常信息
     */
    public void setException(Exception e) {
        excelBook.setException(e);
    }

    /**
     * 写入导出数据，适应于首次读取某个Sheet中所有数据写入
     *
     * @param sheetName Sheet名称
     * @param data      Sheet数据
     * @return SimpleExcelWriter
     */
    public SimpleExcelWriter fill(String sheetName, List<?> data) {
        // Null or empty lists stop here, so the end-of-sheet empty list from beforeFinish reaches
        // write() only directly, never through this method.
        if (CollectionUtils.isEmpty(data)) {
            log.warn("SheetName:{}写入数据为空", sheetName);
            return this;
        }

        write(sheetName, data);
        return this;
    }

    /**
     * 根据Sheet写入Excel数据
     *
     * @param sheetName sheetName
     * @param data      数据
     */
    protected void write(String sheetName, List<?> data) {
        // Nothing is written when the template failed to open in start(); the failure is already
        // on the book.
        if (excelWriter == null) {
            return;
        }
        // An unknown name is only logged; the data is discarded and no exception is recorded.
        if (!writeSheets.containsKey(sheetName)) {
            log.info("没有找到Sheet名称为：{}的Sheet", sheetName);
            return;
        }

        WriteSheet writeSheet = writeSheets.get(sheetName);
        excelWriter.fill(data, writeSheet);
    }

    /**
     * 关闭流及写入结束
     */
    public SimpleExcelWriter finish() {
        //处理最终数据
        beforeFinish();
        // Sheets are closed first, then the writer is finished so the target file is complete;
        // only after that do the after handlers run, so an upload handler reads the finished file.
        if (excelWriter != null) {
            excelWriter.finish();
        }

        afterHandler();
        log.info("结束导出文件...");
        return this;
    }

    protected void beforeFinish() {
        List<ExcelSheet> excelSheets = excelBook.getExcelSheets();
        if (CollectionUtils.isEmpty(excelSheets)) {
            log.warn("ExcelContext hasn't ExcelSheet data");
            return;
        }

        for (ExcelSheet sheet : excelSheets) {
            // 每个Sheet多传一个空list，表示该sheet已写完
            write(sheet.getSheetName(), Collections.EMPTY_LIST);
        }
    }

    /**
     * True for a null or empty list, with a warning logged on each call, so both handler phases
     * then do nothing.
     */
    protected boolean isHandlerEmpty() {
        if (CollectionUtils.isEmpty(handlers)) {
            log.warn("SimpleExcelWriter hasn't Excel Handler");
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    protected void afterHandler() {
        if (isHandlerEmpty()) {
            return;
        }
        for (ExcelHandler handler : handlers) {
            log.info("Execute After Handler:{}", handler.getClass().getSimpleName());
            handler.after(excelBook);
        }
    }


    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private List<ExcelHandler> handlers;
        private ExcelBook excelBook;

        /**
         * Starts empty so handler() and handlers() append in call order; handlers(null) throws
         * NullPointerException from addAll.
         */
        Builder() {
            this.handlers = new ArrayList<>(2);
        }

        public Builder handler(ExcelHandler handler) {
            this.handlers.add(handler);
            return this;
        }

        public Builder handlers(List<ExcelHandler> handlers) {
            this.handlers.addAll(handlers);
            return this;
        }

        public Builder excelBook(ExcelBook excelBook) {
            this.excelBook = excelBook;
            return this;
        }


        /**
         * The returned writer has already run start(). excelBook must be set first, or start()
         * fails when it logs the book's paths outside its try block.
         */
        public SimpleExcelWriter build() {
            return new SimpleExcelWriter(handlers, excelBook).start();
        }
    }
}
