/*
 * Maps the sample sheet's two columns to fields by header text. The validation constraints'
 * messages become the per-row error text when a cell is blank or missing.
 */
package com.calnelor.tenant.excel.example;

import com.alibaba.excel.annotation.ExcelProperty;
import com.calnelor.tenant.excel.domain.DataRow;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One row of the sample sheet: 姓名 | 年龄.
 */
@Getter
@Setter
@ToString(callSuper = true)
public class SampleRow extends DataRow {
    @ExcelProperty("姓名")
    @NotBlank(message = "姓名不能为空")
    private String name;

    /**
     * Only null is rejected, so any integer value, zero or negative included, passes.
     */
    @ExcelProperty("年龄")
    @NotNull(message = "年龄不能为空")
    private Integer age;
}
