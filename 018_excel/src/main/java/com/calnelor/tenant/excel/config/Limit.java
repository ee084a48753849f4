/*
 * Holds the row limit (default 5000) and the rerun read count (default 3), read through
 * ExcelConfig.getLimitMaxSize and getMaxRerunReadTime. Context.build falls back to the row limit
 * when no maxSize is given, so 5000 gives a maximum page size of 4.
 */
package com.calnelor.tenant.excel.config;

import org.springframework.context.annotation.Configuration;

@Configuration
public class Limit {

    private Integer row = 5000;

    private Integer rerunReadTime = 3;


    @Override
    public String toString() {
        return "Limit(row=" + this.getRow() + ", rerunReadTime=" + this.getRerunReadTime() + ")";
    }

    public void setRow(final Integer row) {
        this.row = row;
    }

    public void setRerunReadTime(final Integer rerunReadTime) {
        this.rerunReadTime = rerunReadTime;
    }

    public Integer getRow() {
        return row;
    }

    public Integer getRerunReadTime() {
        return rerunReadTime;
    }
}
