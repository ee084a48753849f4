package com.calnelor.tenant.excel.domain;

import com.alibaba.excel.annotation.ExcelIgnore;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Excel导入导出数据行基类
 */
@Getter
@Setter
@ToString
public class DataRow implements Serializable {
    /**
     * 导入的EXCEL文件行号
     */
    @ExcelIgnore
    protected Integer rowIndex;

    /**
     * 验证结果
     */
    @ExcelIgnore
    protected Boolean validatedStatus;

    /**
     * 验证信息
     */
    @ExcelIgnore
    protected String validatedMessage;
}
