/*
 * Runs a list of ExcelHandler hooks around EasyExcel reads of one ExcelBook. The Builder collects
 * handlers and the book, and build() constructs the reader and calls start(). start() runs every
 * handler's before(excelBook) in list order. The read methods then parse the file at the book's
 * source path and pass rows to the caller's listener. finish() runs every handler's
 * after(excelBook). Handlers share state only through the ExcelBook, such as its params map, file
 * names and the recorded exception, so callers must call build, then read, then finish.
 */
package com.calnelor.tenant.excel.read;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.event.AnalysisEventListener;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.handler.ExcelHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;
import org.springframework.util.CollectionUtils;

@Getter
@Setter
@ToString
@Slf4j
public class SimpleExcelReader {

    private List<ExcelHandler> handlers;
    private ExcelBook excelBook;
    private Map<String, WriteSheet> writeSheets;

    /**
     * 初始化
     */
    protected SimpleExcelReader start(){
        //前置处理器
        beforeHandler();
        // Returning this lets build() hand back the reader it just started.
        return this;
    }

    /**
     * Stores the failure on the book instead of throwing, so a handler's after hook can see it and
     * report it.
     */
    public void setException(Exception e){
        excelBook.setException(e);
    }

    /**
     * 设置参数
     * @param key 参数key
     * @param obj 参数值
     */
    public void param(String key,Object obj){
        // Values put here live in the book's params map, where any handler can read them by key.
        excelBook.getParams().put(key,obj);
    }
    /**
     * 前置拦截器
     */
    protected void beforeHandler() {
        // With a null or empty handler list the before phase does nothing beyond the warning.
        if (isHandlerEmpty()){
            return;
        }
        for (ExcelHandler excelHandler : handlers) {
            log.info("Execute before Handler:{}",excelHandler.getClass().getSimpleName());
            excelHandler.before(excelBook);
        }
    }

    /**
     * Reads the first sheet, mapping each row to clazz and passing it to the listener.
     */
    public <T> void read(Class< T> clazz,AnalysisEventListener<?> listener){
        EasyExcel.read(
                excelBook.getSourcePath().toFile(),clazz,
                listener).sheet().doRead();
    }

    /**
     * Same source and sheet as read, but through EasyExcel's doReadSync.
     */
    public <T> void readSync(Class< T> clazz,AnalysisEventListener<?> listener){
        EasyExcel.read(
                excelBook.getSourcePath().toFile(),clazz,
                listener).sheet().doReadSync();
    }

    /**
     * Picks the sheet by name instead of taking the first one.
     */
    public <T> void read(Class<?> clazz, AnalysisEventListener<?> listener, String sheetName) {
        EasyExcel.read(
                excelBook.getSourcePath().toFile(),clazz,
                listener).sheet(sheetName).doRead();
    }

    /**
     * Picks the sheet by both index and name.
     */
    public <T> void read(Class<T> clazz,Integer sheetNo, AnalysisEventListener<?> listener, String sheetName) {
        EasyExcel.read(
                excelBook.getSourcePath().toFile(),clazz,
                listener).sheet(sheetNo,sheetName).doRead();
    }

    /**
     * 判断是否有excelHandler
     * @return 没有处理器时为true
     */
    protected boolean isHandlerEmpty() {
        if (CollectionUtils.isEmpty(handlers)) {
            log.warn("SimpleExcelWriter hasn't Excel Handler");
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * 后置拦截器
     */
    protected void afterHandler() {

        if (isHandlerEmpty()){
            return;
        }
        for (ExcelHandler excelHandler : handlers) {
            log.info("Execute After Handler:{}",excelHandler.getClass().getSimpleName());
            excelHandler.after(excelBook);
        }
    }

    /**
     * Must be called after reading, or no handler's after hook runs.
     */
    public void finish() {
        afterHandler();
    }

    public SimpleExcelReader(List<ExcelHandler> handlers, ExcelBook excelBook) {
        this.handlers = handlers;
        this.excelBook = excelBook;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        // 默认处理器名称
        public static final String DEFAULT_MESSAGE_HANDLER = "defaultMessageReaderHandler";
        public static final String DEFAULT_FILE_HANDLER = "defaultFileReaderHandler";
        // 处理器
        private List<ExcelHandler> handlers = new ArrayList<>(2);
        // excel电子表格
        private ExcelBook excelBook;

        private Builder() {
        }

        public Builder handler(ExcelHandler handler) {
            // Handlers run in insertion order, and a handler added twice runs twice.
            handlers.add(handler);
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

        public SimpleExcelReader build() {
            // Every before hook has already run by the time build returns.
            return new SimpleExcelReader(handlers, excelBook).start();
        }

    }
}
