/*
 * Carries one sheet's total, success and fail counts plus an optional message. The four-argument
 * constructor leaves message null; the five-argument one delegates to it, then sets message.
 */
package com.calnelor.tenant.excel.domain;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class Summary {

    private String sheetName;

    private Integer total;

    private Integer success;

    private Integer fail;

    private String message;

    public Summary(String sheetName, Integer total, Integer success, Integer fail){
        this.sheetName = sheetName;
        this.total = total;
        this.success = success;
        this.fail = fail;
    }

    public Summary(String sheetName, Integer total, Integer success, Integer fail, String message){
        this(sheetName, total, success, fail);
        this.message = message;
    }
}
