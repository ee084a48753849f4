/*
 * Sends notices about an export through the inherited sendNoticeMessage. Before writing, it
 * reports a failure already recorded on the book under EXP_EXCEPTION. After writing, it reports
 * either success, with the count and download link, under EXP_SUCCESS or the recorded failure
 * under EXP_EXCEPTION.
 */
package com.calnelor.tenant.excel.write.handler;

import com.calnelor.tenant.excel.config.ExcelConfig;
import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.handler.AbstractMessageHandler;
import com.calnelor.tenant.excel.handler.ExcelHandler;
import com.calnelor.tenant.excel.notice.NoticeService;
import com.calnelor.tenant.excel.util.StrUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelWriteMessageHandler extends AbstractMessageHandler implements ExcelHandler {

    private static final Logger log = LoggerFactory.getLogger(ExcelWriteMessageHandler.class);

    public ExcelWriteMessageHandler(Integer priority, NoticeService noticeService) {
        super(noticeService, priority);
    }

    @Override
    public void before(ExcelBook excelBook) {
        log.info("发送消息通知-Before");
        if (excelBook.getException() != null) {
            log.error(excelBook.getException().getMessage(), excelBook.getException().getCause());
            String noticeKey = "EXP_EXCEPTION";

            String message = excelBook.getException().getMessage();
            // The message is passed through StrUtils.matcherZh with a space argument; if the
            // result is null, empty or blank, a fixed user-facing fallback replaces it.
            if (StringUtils.isNotEmpty(message)) {
                message = StrUtils.matcherZh(message, " ");
            }
            if (StringUtils.isBlank(message)) {
                message = "系统发生错误，请稍后重试或联系运营人员";
            }
            Object[] params = new Object[]{excelBook.getName(), message};
            sendNoticeMessage(excelBook, noticeKey, params);
        }
    }

    @Override
    public void after(ExcelBook excelBook) {
        String noticeKey = "EXP_SUCCESS";
        Object successSize = successSize(excelBook);
        String downloadUrl = ExcelConfig.getDownloadUrl();
        log.info("发送消息通知-after,downloadUrl:{}", downloadUrl);
        // The link is downloadUrl plus the target file id, so it only leads to a file once an
        // earlier after step, such as the upload handler's, has stored that id on the book.
        Object[] params = new Object[]{excelBook.getName(), successSize, downloadUrl + excelBook.getTargetFileId(), String.valueOf(excelBook.getTargetFileId())};
        if (excelBook.getException() != null) {
            noticeKey = "EXP_EXCEPTION";
            params = new Object[]{excelBook.getName(), excelBook.getException().getMessage()};
        }
        sendNoticeMessage(excelBook, noticeKey, params);
    }

    /**
     * Returns "0" when the SUCCESS_SIZE key is absent; a key that is present with a null value
     * yields "null".
     */
    private String successSize(ExcelBook excelBook) {
        if (excelBook.getParams().containsKey("SUCCESS_SIZE")) {
            return String.valueOf((Object) excelBook.getParams().get("SUCCESS_SIZE"));
        }
        return String.valueOf(0);
    }
}
