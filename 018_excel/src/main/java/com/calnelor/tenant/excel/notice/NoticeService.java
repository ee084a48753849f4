package com.calnelor.tenant.excel.notice;

import com.calnelor.tenant.excel.notice.domain.NoticeMessage;

/**
 * Notice Interface
 */
public interface NoticeService {
    /**
     * Send Message.
     *
     * @param noticeMessage the content of the notice
     * @see NoticeMessage
     */
    void sendMessage(NoticeMessage noticeMessage);

}
