/*
 * Implements the notice hook of AbstractNoticeService. Each message's tenant, receivers, title and
 * content are logged, and the message is appended to a copy-on-write list. Tests read that list
 * through getSent to check which notices went out.
 */
package com.calnelor.tenant.excel.example;

import com.calnelor.tenant.excel.notice.AbstractNoticeService;
import com.galsarex.noification.model.MessageInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The example's notice service: logs each notice and keeps the ones sent.
 */
@Component
public class LoggingNoticeService extends AbstractNoticeService {
    private static final Logger log = LoggerFactory.getLogger(LoggingNoticeService.class);
    private final List<MessageInfo> sent = new CopyOnWriteArrayList<>();

    @Override
    protected void sendNotice(Long tenantId, MessageInfo messageInfo) {
        log.info("notice to tenant {} users {}: {} / {}", tenantId, messageInfo.getReceiverIds(), messageInfo.getTitle(), messageInfo.getContent());
        sent.add(messageInfo);
    }

    public List<MessageInfo> getSent() {
        // Returns the live list, not a copy, so readers also see later notices. Entries from every
        // earlier job stay in it.
        return sent;
    }
}
