/*
 * Runs one Excel import in three stages that share a Context. before() builds the ExcelBook and
 * SimpleExcelReader and marks the file DTO as being parsed. doProcess() runs the reader registered
 * for the business type. after() writes the result file, summarises the outcome of each sheet and
 * stores the final state. The stages depend on that order, because doProcess() and after() use the
 * book and reader that before() places in the context.
 */
package com.calnelor.tenant.excel.read.process;

import com.google.common.base.Joiner;
import com.calnelor.tenant.excel.context.Context;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.domain.ExcelFileDTO;
import com.calnelor.tenant.excel.domain.MessageRow;
import com.calnelor.tenant.excel.domain.Summary;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.message.ExcelMessageUtils;
import com.calnelor.tenant.excel.process.AbstractExcelProcessor;
import com.calnelor.tenant.excel.process.ExcelProcessor;
import com.calnelor.tenant.excel.read.ExcelServiceReader;
import com.calnelor.tenant.excel.read.SimpleExcelReader;
import com.calnelor.tenant.excel.read.util.ExcelServiceReaders;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * excel读取处理
 *
 */
public class ExcelReadProcessorImpl extends AbstractExcelProcessor implements ExcelProcessor {

    private static final Logger log = LoggerFactory.getLogger(ExcelReadProcessorImpl.class);

    /**
     * 有参构造
     *
     * @param excelFileStoreService
     * @param handlers
     */
    public ExcelReadProcessorImpl(ExcelFileStoreService excelFileStoreService, List<ExcelHandler> handlers) {
        super(excelFileStoreService, handlers);
    }

    /**
     * before process
     *
     * @param context
     */
    @Override
    public void before(Context context) {
        log.info("Excel Import process before...");
        ExcelFileDTO excelFileDTO = context.getFileDTO();
        // The start time is paired with the end date in after() to compute the cost time.
        excelFileDTO.setBeginDate(new Date());
        SimpleExcelReader simpleExcelReader = null;
        try {
            ExcelBook excelBook = ExcelBook.builder().excelSheets(context.getBusinessType().sheets())
                    .sourceFileId(context.getFileDTO().getSourceFileId())
                    .sourceFileName(context.getSourceFilePath())
                    .userId(context.getFileDTO().getUserId())
                    .tenantId(context.getFileDTO().getTenantId())
                    .name(context.getBusinessType().getBusinessName()).build();
            context.setExcelBook(excelBook);
            excelFileDTO.setSourceFilePath(context.getSourceFilePath());
            //正在解析Excel文件
            excelFileDTO.setStatus(2);
            // Each call to before() adds one to the stored read count.
            excelFileDTO.setReadTime(excelFileDTO.getReadTime()+1);
            simpleExcelReader = SimpleExcelReader.builder().excelBook(excelBook).handlers(handlers).build();
            context.setSimpleExcelReader(simpleExcelReader);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // The reader exists only if it was built before the failure, so an error while
            // building the book is logged but not attached to any reader.
            if (simpleExcelReader != null) {
                simpleExcelReader.setException(new RuntimeException("Excel文件解析错误，请稍后重试"));

            }
        }

        try {
            // Persists the updated DTO; a failure here is recorded on the reader instead of
            // stopping the import.
            beforeUpdate(excelFileDTO);
        } catch (Exception e) {
            if (simpleExcelReader != null) {
                simpleExcelReader.setException(new RuntimeException("Excel文件解析错误，请稍后重试"));
            }
        }
    }

    /**
     * process
     *
     * @param context
     */
    @Override
    public void doProcess(Context context) {
        ExcelServiceReader excelReaderService = ExcelServiceReaders.getExcelReader(context.getBusinessType());
        try {
            // A business type with no registered reader is skipped, so nothing is read for it.
            if (excelReaderService != null) {
                excelReaderService.read(context);
            }
        }catch (RuntimeException e){
            log.warn(e.getMessage(),e.getCause());
            // The error is recorded on the book, so after() still writes a result and stores the
            // import as failed.
            context.getExcelBook().setException(e);
        }
    }

    /**
     * after process
     *
     * @param context
     */
    @Override
    public void after(Context context) {
        ExcelBook excelBook = context.getExcelBook();
        log.info("保存信息");
        context.getMessageRows().forEach((key, value) -> {
            log.info("key:{},value:{}", key, value);
        });
        // When the context has no source path, the book's source path fills it before the result
        // file is written.
        if(StringUtils.isEmpty(context.getSourceFilePath())){
            context.setSourceFilePath(excelBook.getSourcePath().toString());
        }
        //写出结果文件
        String targetFilePath = ExcelMessageUtils.write(context);
        log.info("targetFilePath:{}",targetFilePath);
        excelBook.setTargetFileName(targetFilePath);
        Map<String, Summary> bookSummary = calcBookSummary(context.getMessageRows());
        Summary totalSummary = collectTotalSummary(bookSummary);
        SimpleExcelReader simpleExcelReader = context.getSimpleExcelReader();
        simpleExcelReader.setExcelBook(excelBook);
        // The reader receives the totals, the joined sheet messages, the sheet count and a result
        // state based only on the counts before finish(); unlike the state stored on the DTO
        // below, this one ignores any recorded exception.
        simpleExcelReader.param("TOTAL_SIZE", totalSummary.getTotal());
        simpleExcelReader.param("SUCCESS_SIZE", totalSummary.getSuccess());
        simpleExcelReader.param("FAIL_SIZE", totalSummary.getFail());
        simpleExcelReader.param("SHEET_MESSAGE_KEY", totalSummary.getMessage());
        simpleExcelReader.param("SHEET_SIZE", bookSummary.size());
        simpleExcelReader.param("RESULT_STATE", isPartSuccess(totalSummary));

        simpleExcelReader.finish();

        ExcelFileDTO excelFileDTO = context.getFileDTO();

        // Read after finish(), from the book that the reader holds.
        excelFileDTO.setTargetFileId(simpleExcelReader.getExcelBook().getTargetFileId());
        excelFileDTO.setTargetFileName(new StringBuilder().append(context.getBusinessType().getBusinessName())
                .append("导入结果")
                .append(".xlsx")
                .toString());
        excelFileDTO.setEndDate(new Date());
        excelFileDTO.setCostTime(costTime(excelFileDTO.getBeginDate(), excelFileDTO.getEndDate()));
        excelFileDTO.setTotalSize(totalSummary.getTotal());
        excelFileDTO.setSuccessSize(totalSummary.getSuccess());
        // With no sheets the joined message would be empty, so the DTO keeps its existing message.
        if (bookSummary.size() > 0) {
            excelFileDTO.setMessage(totalSummary.getMessage());
        }
        // A recorded exception (a failed read or upload) stores the import as failed, whatever the
        // counts say.
        excelFileDTO.setResultState(excelBook.getException() != null ? ExcelFileDTO.ResultState.FAILED : isPartSuccess(totalSummary));
        excelFileDTO.setStatus(3);
        afterUpdate(excelFileDTO);
    }

    /**
     * 是否部分成功
     *
     * @param summary
     * @return
     */
    protected Integer isPartSuccess(Summary summary) {
        // Returns 1 when every row succeeded, including an empty import where 0 equals 0; 2 when
        // some but not all rows succeeded, e.g. 50 of 55; 3 otherwise, e.g. 0 of 55.
        if (summary.getSuccess().equals(summary.getTotal())) {
            return 1;
        } else if (summary.getSuccess() > 0 && summary.getSuccess() < summary.getTotal()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * 汇总信息
     *
     * @param summaryMap
     * @return
     */
    protected Summary collectTotalSummary(Map<String, Summary> summaryMap) {
        // Adds up the counts of each sheet and joins their messages with ";"; an empty map gives
        // zeros and an empty message. The sheet name is left empty since the result covers the
        // whole book, and the messages follow the map's iteration order.
        Integer total = 0;
        Integer success = 0;
        Integer fail = 0;
        List<String> sheetMessages = new ArrayList<>(summaryMap.size());
        for (Map.Entry<String, Summary> entry : summaryMap.entrySet()) {
            Summary summary = entry.getValue();
            total += summary.getTotal();
            success += summary.getSuccess();
            fail += summary.getFail();
            sheetMessages.add(summary.getMessage());
        }
        String message = Joiner.on(";").join(sheetMessages);
        return new Summary("", total, success, fail, message);
    }

    /**
     * 计算sheet 数据，存入map中返回
     *
     * @param messageRowMap
     * @return
     */
    protected Map<String, Summary> calcBookSummary(Map<String, MessageRow> messageRowMap) {
        // Produces one summary per sheet, keyed by the same sheet name as the message-row map.
        Map<String, Summary> summaryMap = new HashMap<>(messageRowMap.size());
        for (Map.Entry<String, MessageRow> rows : messageRowMap.entrySet()) {
            summaryMap.put(rows.getKey(), calcSheetSummary(rows.getKey(), rows.getValue().getRows()));
        }
        return summaryMap;
    }

    /**
     * 计算每一页纸的数据
     *
     * @param sheetName
     * @param rows
     * @return
     */
    protected Summary calcSheetSummary(String sheetName, Map<Integer, MessageRow.Row> rows) {
        Integer total = 0;
        Integer success = 0;
        Integer fail = 0;
        // Every entry counts toward the total, and only a status equal to the success label counts
        // as a success, so any other or null status is a failure; e.g. 55 rows with 50 successes
        // give a fail count of 5.
        for (Map.Entry<Integer, MessageRow.Row> row : rows.entrySet()) {
            total++;
            if ("成功".equals(row.getValue().getStatus())) {
                success++;
            }
        }
        fail = total - success;
        Summary summary = new Summary(sheetName, total, success, fail);
        summary.setMessage(sheetMessage(summary));
        return summary;
    }

    /**
     * 计算sheet排列信息格式 示例：【供应商】导入的总数为:55条数据，成功导入为：55条数据，失败导入为:0条数据
     *
     * @param summary
     * @return
     */
    protected String sheetMessage(Summary summary) {
        try {
            // The counts are passed as strings so MessageFormat prints them as they are instead of
            // grouping the digits, e.g. 1234 rather than 1,234.
            return MessageFormat.format("【{0}】导入的总数为:{1}条数据，成功导入为：{2}条数据，失败导入为:{3}条数据",
                    summary.getSheetName(), String.valueOf(summary.getTotal()), String.valueOf(summary.getSuccess()), String.valueOf(summary.getFail()));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // A formatting error is logged and gives an empty message, so the summary is still built.
        return "";
    }
}
