/*
 * Carries one field definition: ids, names, type and enum link, default and display text, size
 * limits, flags and an optional RelationVo; Lombok's @Data generates accessors, equals, hashCode
 * and toString.
 */
package com.calnelor.tenant.data.auth.ultralman;

import lombok.Data;

/**
 * BoFieldVo
 * 字段VO
 *
 */
@Data
public class BoFieldVo {
    private Long id;
    private Long boId;
    private String name;
    private String alias;
    private String code;
    private Boolean isArray;
    private String type;
    private Long enumId;
    private String fieldKey;
    private String defaultValue;
    private String title;
    private String remark;
    private String tips;
    private Long sortPlace;
    private String deleteFlag;
    private String enumCode;
    /**
     * Size limits and decimal places are strings, so numeric use needs parsing.
     */
    private String maxLength;
    private String length;
    private String decimalPoint;
    /**
     * These flags are Boolean wrappers, so each may be null, not just true or false.
     */
    private Boolean editable;
    private Boolean searchable;
    private Boolean required;
    private Boolean unique;
    private String describeType;
    private String validateRule;
    private Boolean locked;
    private RelationVo relation;
    private Boolean parentField;
    private Boolean systemField;
}
