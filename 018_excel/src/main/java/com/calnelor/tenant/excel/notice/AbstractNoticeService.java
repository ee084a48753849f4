/*
 * Turns a NoticeMessage into a single-recipient MessageInfo and passes it, with the notice's
 * tenant id, to the subclass's sendNotice. Notice properties are first copied onto MessageInfo by
 * matching name, then scope, type and receivers are set.
 */
package com.calnelor.tenant.excel.notice;

import com.galsarex.noification.model.MessageInfo;
import com.galsarex.noification.model.Scope;
import com.calnelor.tenant.excel.notice.domain.Notice;
import com.calnelor.tenant.excel.notice.domain.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

/**
 * NoticeService Implement
 */
public abstract class AbstractNoticeService implements NoticeService {
    private static final Logger log = LoggerFactory.getLogger(AbstractNoticeService.class);
    private static final int MESSAGE_TYPE = 1;
    protected static final String SUCCESS_CODE = "MSGCZZ0000";

    @Override
    public void sendMessage(NoticeMessage noticeMessage) {
        log.info("NoticeMessage:{}", noticeMessage);
        final MessageInfo messageInfo = new MessageInfo();
        final Notice notice = noticeMessage.getNotice();
        BeanUtils.copyProperties(notice, messageInfo);
        // Set after the property copy so these values replace any same-named values copied from
        // the Notice.
        messageInfo.setScope(Scope.SINGLE);
        messageInfo.setType(MESSAGE_TYPE);
        final List<Long> receiverList = new ArrayList<>();
        // The only receiver is the notice's sender id, so the message goes back to the sender.
        receiverList.add(notice.getSenderId());
        messageInfo.setReceiverIds(receiverList);

        sendNotice(notice.getTenantId(), messageInfo);
    }

    /**
     * Message Send.
     *
     * @param tenantId    the tenantId
     * @param messageInfo the content of the notice
     * @see NoticeMessage
     */
    protected abstract void sendNotice(Long tenantId, MessageInfo messageInfo);
}
