package com.calnelor.tenant.excel.handler;

import com.calnelor.tenant.excel.domain.ExcelBook;
import com.calnelor.tenant.excel.notice.NoticeService;
import com.calnelor.tenant.excel.notice.config.ExcelNoticeConfig;
import com.calnelor.tenant.excel.notice.domain.Notice;
import com.calnelor.tenant.excel.notice.domain.NoticeMessage;
import com.calnelor.tenant.excel.notice.domain.NoticeTemplate;

import java.text.MessageFormat;

/**
 * Base for handlers that tell the book's user how a job went, through the notice templates of
 * ExcelNoticeConfig.
 */
public abstract class AbstractMessageHandler extends AbstractHandler implements ExcelHandler {
    protected final NoticeService noticeService;

    public AbstractMessageHandler(NoticeService noticeService, Integer priority) {
        super(priority);
        this.noticeService = noticeService;
    }

    /**
     * Formats the template under key with params and sends it to the book's user.
     */
    protected void sendNoticeMessage(ExcelBook excelBook, String key, Object[] params) {
        NoticeTemplate template = ExcelNoticeConfig.getTemplate(key);
        Notice notice = Notice.builder()
                .tenantId(excelBook.getTenantId())
                .senderId(excelBook.getUserId())
                .title(MessageFormat.format(template.getTitle(), params))
                .content(MessageFormat.format(template.getContent(), params))
                .build();
        noticeService.sendMessage(new NoticeMessage(notice));
    }

    /**
     * A count kept in the book's params, as text so that MessageFormat adds no grouping; 0 when
     * absent.
     */
    protected Object dataSize(ExcelBook excelBook, String key) {
        Object size = excelBook.getParam(key);
        return size == null ? "0" : String.valueOf(size);
    }

    protected Integer getResultState(ExcelBook excelBook, String key) {
        return excelBook.getParam(key);
    }
}
