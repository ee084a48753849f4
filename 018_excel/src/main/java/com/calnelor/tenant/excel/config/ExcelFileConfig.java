/*
 * Holds the uc.excel.file settings that ExcelConfig's static getters read: an application id
 * (default 1), the number of days files are kept (default 10), the file path (default /resources),
 * and the row limit and download URL parts held in the Limit and Url objects given to the
 * constructor.
 */
package com.calnelor.tenant.excel.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "uc.excel.file")
public class ExcelFileConfig {
    private Integer appId = 1;
    /**
     * 保存天数
     **/
    private Integer expires = 10;
    /**
     * 文件下载路径
     **/
    private String filePath = "/resources";

    /**
     * Limit and Url have no setters here; they are fixed at construction and change only through
     * their own setters.
     */
    private final Limit limit;

    private final Url url;

    public ExcelFileConfig(final Limit limit, final Url url) {
        this.limit = limit;
        this.url = url;
    }

    public Integer getAppId() {
        return appId;
    }

    public Integer getExpires() {
        return expires;
    }

    public String getFilePath() {
        return filePath;
    }

    public Limit getLimit() {
        return limit;
    }

    public Url getUrl() {
        return url;
    }

    public void setAppId(final Integer appId) {
        this.appId = appId;
    }

    public void setExpires(final Integer expires) {
        this.expires = expires;
    }

    public void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    /**
     * ExcelConfig.init logs this at startup, nested limit and url values included.
     */
    @Override
    public String toString() {
        return "ExcelFileConfig(appId=" + this.getAppId() + ", expires=" + this.getExpires() + ", filePath=" + this.getFilePath() + ", limit=" + this.getLimit() + ", url=" + this.getUrl() + ")";
    }
}
