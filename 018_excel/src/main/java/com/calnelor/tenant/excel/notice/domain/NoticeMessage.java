package com.calnelor.tenant.excel.notice.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * The message handed to a NoticeService: one formatted notice.
 */
@Getter
@ToString
@AllArgsConstructor
public class NoticeMessage {
    private Notice notice;
}
