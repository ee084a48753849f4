/*
 * Drives one export run in three phases over a shared Context. before() stamps the begin date and
 * builds the ExcelBook and a SimpleExcelWriter, which opens the template and runs the handlers'
 * before steps; it stores both on the context. doProcess() hands the context to the writer service
 * registered for the business type. after() finishes the writer, copies the outcome into the
 * ExcelFileDTO and persists it through afterUpdate; failures become an exception on the book, or a
 * FAILED record when no writer exists.
 */
package com.calnelor.tenant.excel.write.process;

import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.domain.ExcelFile;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.process.AbstractExcelProcessor;
import com.calnelor.tenant.excel.process.ExcelProcessor;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;
import com.calnelor.tenant.excel.write.ExcelServiceWriter;
import com.calnelor.tenant.excel.write.SimpleExcelWriter;
import com.calnelor.tenant.excel.write.util.ExcelServiceWriters;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelWriteProcessorImpl extends AbstractExcelProcessor implements ExcelProcessor {
    private static final Logger log = LoggerFactory.getLogger(ExcelWriteProcessorImpl.class);

    public ExcelWriteProcessorImpl(ExcelFileStoreService excelFileStoreService, List<ExcelHandler> handlers) {
        super(excelFileStoreService, handlers);
    }

    @Override
    public void before(Context context) {
        log.info("Excel process before...");
        ExcelFileDTO excelFileDTO = context.getFileDTO();
        excelFileDTO.setBeginDate(new Date());
        // Declared outside the try so the catch blocks know whether the writer was built; if
        // build() throws, it stays null and after() takes the failure path.
        SimpleExcelWriter simpleExcelWriter = null;
        try {

            ExcelBook excelBook = ExcelBook.builder()
                .name(context.getBusinessType().getBusinessName())
                .tenantId(excelFileDTO.getTenantId())
                .userId(excelFileDTO.getUserId())
                .excelSheets(context.getBusinessType().sheets())
                .sourceFileName(context.getBusinessType().getExportTemplateFile())
                .build();
            simpleExcelWriter = SimpleExcelWriter.builder()
                .excelBook(excelBook)
                .handlers(handlers)
                .build();
            context.setExcelBook(excelBook);
            // Order matters: the DTO gets the context's previous source path, and only then is the
            // context overwritten with the book's source path.
            excelFileDTO.setSourceFilePath(context.getSourceFilePath());
            excelFileDTO.setStatus(2);
            //如果解析失败,不记录解析次数
            excelFileDTO.setReadTime(excelFileDTO.getReadTime().intValue() + 1);
            context.setSourceFilePath(excelBook.getSourcePath().toString());
            context.setSimpleExcelWriter(simpleExcelWriter);
        } catch (Exception e) {
            log.error("Excel process before failed", e);
            // A generic user-facing message replaces the technical error on the book; the writer
            // is also put on the context here because the try block may have failed before doing
            // so.
            if (simpleExcelWriter != null) {
                simpleExcelWriter.setException(new RuntimeException("Excel文件解析错误，请稍后重试"));
                context.setSimpleExcelWriter(simpleExcelWriter);
            }
        }
        try {
            // Runs even when setup failed, so the begin date is still persisted; an update failure
            // is only recorded on the writer, not rethrown.
            beforeUpdate(excelFileDTO);
        } catch (Exception e) {
            if (simpleExcelWriter != null) {
                simpleExcelWriter.setException(new RuntimeException("Excel文件解析错误，请稍后重试"));
            }
        }

    }

    @Override
    public void doProcess(Context context) {
        ExcelServiceWriter excelWriteService = ExcelServiceWriters.getExcelWriter(context.getBusinessType());
        // When no writer service is registered for the business type, nothing is filled, yet
        // after() still finishes the writer and records the run.
        if (excelWriteService != null) {
            excelWriteService.write(context);
        }
    }

    @Override
    public void after(Context context) {
        ExcelFileDTO excelFileDTO = context.getFileDTO();
        SimpleExcelWriter simpleExcelWriter = context.getSimpleExcelWriter();
        // No writer on the context means setup failed in before(), so the run is stored as FAILED
        // with its elapsed time and nothing is finished.
        if (simpleExcelWriter == null) {
            excelFileDTO.setEndDate(new Date());
            excelFileDTO.setCostTime(costTime(excelFileDTO.getBeginDate(), excelFileDTO.getEndDate()));
            excelFileDTO.setStatus(3);
            excelFileDTO.setResultState(ExcelFileDTO.ResultState.FAILED);
            afterUpdate(excelFileDTO);
            return;
        }
        // finish() closes the sheets, completes the file and runs the after handlers; an upload
        // handler such as ExcelWriteFileHandler sets the targetFileId read just below.
        simpleExcelWriter.finish();
        ExcelBook excelBook = context.getExcelBook();
        log.info("targetFileId:{},targetFilePath:{}", simpleExcelWriter.getExcelBook().getTargetFileId(), excelBook.getTargetFileName());
        excelFileDTO.setTargetFileId(simpleExcelWriter.getExcelBook().getTargetFileId());
        excelFileDTO.setEndDate(new Date());
        excelFileDTO.setCostTime(costTime(excelFileDTO.getBeginDate(), excelFileDTO.getEndDate()));
        excelFileDTO.setStatus(3);
        excelFileDTO.setTargetFileName(context.getBusinessType().getBusinessName() + "导出" + ".xlsx");
        // A recorded exception stores the export as failed. The successes are the rows the writer
        // reported under SUCCESS_SIZE.
        excelFileDTO.setResultState(excelBook.getException() != null ? ExcelFileDTO.ResultState.FAILED : ExcelFileDTO.ResultState.SUCCEED);
        excelFileDTO.setSuccessSize(((Number) excelBook.getParams().getOrDefault(ExcelFile.SUCCESS_SIZE, 0)).intValue());
        afterUpdate(excelFileDTO);

    }
}
