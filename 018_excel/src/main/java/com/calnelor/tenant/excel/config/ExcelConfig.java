/*
 * Binds the excel.file.download properties and, at startup, builds the file download address from
 * the bound ExcelFileConfig by filling the ${api} and ${version} placeholders of its URL template
 * with the configured prefix and version. init stores the bean in a static field, and all the
 * static getters read through that field. They therefore work only after the bean's @PostConstruct
 * has run; called earlier, they throw NullPointerException.
 */
package com.calnelor.tenant.excel.config;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.text.StringSubstitutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "excel.file.download")
@EnableConfigurationProperties(ExcelFileConfig.class)
public class ExcelConfig {

    private static final Logger log = LoggerFactory.getLogger(ExcelConfig.class);

    /**
     * Placeholder names in the URL template, written as ${api} and ${version} in
     * StringSubstitutor's default syntax.
     */
    public static final String API = "api";
    public static final String VERSION = "version";
    /**
     * The built download address; it stays null when building it fails in init.
     */
    private String address;

    private static ExcelConfig excelConfig;

    private final ExcelFileConfig fileConfig;
    private final ApplicationContext applicationContext;

    public ExcelConfig(final ExcelFileConfig fileConfig, final ApplicationContext applicationContext) {
        this.fileConfig = fileConfig;
        this.applicationContext = applicationContext;
    }

    @PostConstruct
    public void init() {
        log.info("ExcelFileConfig:file。{}", fileConfig);
        // The static holder is set before the address is built, so the path, limit and expiry
        // getters still work if building fails; the failure is only logged, and getDownloadUrl
        // then returns null.
        excelConfig = this;
        try {
            address = addressUrl(fileConfig);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Example: template base/${api}/${version} with prefix api and version v1 becomes base/api/v1;
     * a template without placeholders comes back unchanged, and unknown placeholders are left as
     * written.
     */
    protected String addressUrl(ExcelFileConfig file) {
        Map<String, String> params = new HashMap<>(2);
        params.put(API, file.getUrl().getPrefix());
        params.put(VERSION, file.getUrl().getVersion());
        StringSubstitutor stringSubstitutor = new StringSubstitutor(params);
        String address = stringSubstitutor.replace(file.getUrl().getAddress());
        log.info("build new Address:{}", address);
        return address;
    }

    public static String getFilePath() {
        return excelConfig.fileConfig.getFilePath();
    }

    public static Integer getMaxRerunReadTime() {
        return excelConfig.fileConfig.getLimit().getRerunReadTime();
    }

    public static Integer getLimitMaxSize() {
        return excelConfig.fileConfig.getLimit().getRow();
    }

    public static String getDownloadUrl() {
        return excelConfig.address;
    }

    /**
     * Unboxes the configured expiry, so a null expires value throws NullPointerException here.
     */
    public static int getExpiredDay() {
        return excelConfig.fileConfig.getExpires();
    }

    public static Integer getAppId() {
        return excelConfig.fileConfig.getAppId();
    }
}
