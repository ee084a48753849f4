package com.calnelor.tenant.excel.notice.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * Title and content of a notice, as MessageFormat patterns.
 */
@Getter
@ToString
@AllArgsConstructor
public class NoticeTemplate {
    private String title;
    private String content;
}
