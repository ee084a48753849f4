/*
 * Sends the import's start and end notices through sendNoticeMessage, choosing a notice key and
 * argument array from the book's state. before sends IMP_START with the book name, or
 * IMP_EXCEPTION when an earlier hook has already stored an exception. after reads the total,
 * success and fail counts and the result state from the book by key. An exception takes priority
 * over the result state, and state 2 or 3 selects a partial-success or failure notice. Any other
 * state sends IMP_SUCCESS.
 */
package com.calnelor.tenant.excel.read.handler;

import com.alibaba.excel.exception.ExcelAnalysisException;
import com.calnelor.tenant.excel.config.ExcelConfig;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.handler.AbstractMessageHandler;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.notice.NoticeService;
import com.calnelor.tenant.excel.util.StrUtils;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;

/**
 * excel导入消息通知处理器
 */
@Slf4j
public class ExcelReadMessageHandler extends AbstractMessageHandler implements ExcelHandler {

    public ExcelReadMessageHandler(Integer priority, NoticeService noticeService) {
        super(noticeService,priority);
    }

    @Override
    public void before(ExcelBook excelBook) {
        log.info("{}发送消息通知",excelBook.getName());
        String noticeKey = "IMP_START";
        Object[] params = new Object[]{excelBook.getName()};
        // An exception stored by an earlier before hook, such as a failed download, turns the
        // start notice into an error notice.
        if (excelBook.getException() != null) {
            log.error(excelBook.getException().getMessage(),excelBook.getException().getCause());
            noticeKey = "IMP_EXCEPTION";

            params = new Object[]{excelBook.getName(),excelBook.getException().getMessage()};
        }
        sendNoticeMessage(excelBook, noticeKey,params);
    }

    /**
     * 完成 共发送1条消息
     * @param excelBook 电子表格对象
     */
    @Override
    public void after(ExcelBook excelBook) {
        log.info("{}发送消息通知",excelBook.getName());
        String noticeKey = "IMP_SUCCESS";

        Object successSize = dataSize(excelBook,"SUCCESS_SIZE");
        Object failSize = dataSize(excelBook,"FAIL_SIZE");
        Object totalSize = dataSize(excelBook,"TOTAL_SIZE");

        String downloadUrl = ExcelConfig.getDownloadUrl();
        log.info("发送消息通知-after,downloadUrl:{}",downloadUrl);
        // Default success arguments are name, total, success, the download link built from the URL
        // prefix plus the target file id, and that id as text.
        Object[] params = new Object[]{excelBook.getName(),totalSize,successSize, downloadUrl+excelBook.getTargetFileId(),String.valueOf(excelBook.getTargetFileId())};

        // Unboxed in the comparisons below, so it must be non-null whenever no exception is set.
        Integer resultState = getResultState(excelBook,"RESULT_STATE");

        if (excelBook.getException() != null) {
            Exception e = excelBook.getException();
            log.error(e.getMessage(),e.getCause());
            noticeKey = "IMP_EXCEPTION";

            // EasyExcel parse failures get a fixed data-conversion prefix around the matcherZh
            // result of their message.
            if (e instanceof ExcelAnalysisException) {
            	String  messageZh = "Excel解析 数据转换失败为:\""+  StrUtils.matcherZh(e.getMessage(), " ")+"\"";
                params = new Object[]{excelBook.getName(),messageZh};
            } else {
                String message = e.getMessage();
                // matcherZh runs only on a non-empty message; if the result is blank, the generic
                // retry text is used instead.
                if(StringUtils.isNotEmpty(message)) {
                    message = StrUtils.matcherZh(message, " ");
                }
                if (StringUtils.isBlank(message)) {
                    message = "系统发生错误，请稍后重试或联系运营人员";
                }
                params = new Object[]{excelBook.getName(),message};
            }

        } else if (2 == resultState) {
            // Partial success also reports the fail count, for example 10 total, 7 succeeded, 3
            // failed.
            noticeKey = "IMP_PART_SUCCESS";
            params = new Object[]{excelBook.getName(),totalSize,successSize,failSize,downloadUrl+excelBook.getTargetFileId(),String.valueOf(excelBook.getTargetFileId())};
        } else if (3 == resultState) {
            noticeKey = "IMP_FAILED=";
            // Failure drops the success count and keeps total, fail count and the download link.
            params = new Object[]{excelBook.getName(),totalSize,failSize,downloadUrl+excelBook.getTargetFileId(),String.valueOf(excelBook.getTargetFileId())};
        }
        // Exactly one notice is sent per call, whichever branch chose the key.
        sendNoticeMessage(excelBook, noticeKey,params);
    }

}
