/*
 * Carries one notice's tenant, sender, title, content, tags and url. Bean Validation limits title
 * to 1–128 non-blank characters, content to 2500 and url to 2048. Lombok's builder fills the
 * fields through the package-private constructor.
 */
package com.calnelor.tenant.excel.notice.domain;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@Builder
public class Notice implements Serializable{

    Notice(final Long tenantId, final Long senderId, final String title, final String content, final List<String> tags, final String url) {
        this.tenantId = tenantId;
        this.senderId = senderId;
        this.title = title;
        this.content = content;
        this.tags = tags;
        this.url = url;
    }

    @NotNull(message = "tenantId不能为空")
    private Long tenantId;

    @NotNull(message ="用戶UID" )
    private Long senderId;

    @NotBlank(message = "标题必须非空")
    @Size(min = 1, max = 128,message = "标题字符超过限制")
    private String title;

    @Size(max = 2500,message = "内容字符超过限制")
    private String content;

    private List<String> tags;

    @Size(max = 2048)
    private String url;
}
