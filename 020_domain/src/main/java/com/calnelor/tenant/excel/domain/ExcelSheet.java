/*
 * Describes one worksheet: its number, name, row data, a size value and the DataRow subtype its
 * rows map to. The constructors differ in defaults: those chained through the no-arg one start
 * with an empty list and size Integer.MIN_VALUE, while the ones taking a row class alone leave
 * data and size null.
 */
package com.calnelor.tenant.excel.domain;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

@Getter
@Setter
@ToString
public class ExcelSheet implements Serializable {

    private static final long serialVersionUID = 8859318644868455687L;

    private Integer sheetNo;

    private String sheetName;

    private List<?> data;

    private Integer size;

    /**
     * Limited to DataRow subtypes.
     */
    private Class<? extends DataRow> clazz;

    public ExcelSheet(Integer sheetNo, String sheetName){
        this();
        this.sheetNo = sheetNo;
        this.sheetName = sheetName;
    }

    public ExcelSheet(Integer sheetNo, String sheetName, List<?> data){
        this(sheetNo, sheetName);
        this.data = data;
        this.size = Integer.MIN_VALUE;
    }

    public ExcelSheet(Integer sheetNo, String sheetName, List<?> data, Class<? extends DataRow> clazz){
        // The three-argument class constructor leaves data and size null, so both are set here.
        this(sheetNo, sheetName, clazz);
        this.data = data;
        this.size = Integer.MIN_VALUE;
    }

    /**
     * Integer.MIN_VALUE is the initial size for every constructor that reaches this one.
     */
    public ExcelSheet(){
        this.data = Collections.emptyList();
        this.size = Integer.MIN_VALUE;
    }


    /**
     * Does not chain to the no-arg constructor, so sheetName, data and size stay null.
     */
    public ExcelSheet(Integer sheetNo, Class<? extends DataRow> clazz){
        this.sheetNo = sheetNo;
        this.clazz = clazz;
    }

    public ExcelSheet(Integer sheetNo, String sheetName, Class<? extends DataRow> clazz){
        this.sheetNo = sheetNo;
        this.sheetName = sheetName;
        this.clazz = clazz;
    }


}
