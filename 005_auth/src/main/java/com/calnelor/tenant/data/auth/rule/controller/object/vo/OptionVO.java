/*
 * Serializable option entry, probably for a selection list, that pairs a key and value with a
 * display label and order and can nest a list of FieldVO entries under the option.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

public class OptionVO implements Serializable {
    private static final long serialVersionUID = 359804484476913238L;

    private String key;

    private String value;

    private String label;

    @ApiModelProperty(value = "显示顺序", example = "1")
    private Integer sortNo;

    /**
     * The list is stored by reference, so changes to the caller's list after setFields show
     * through here; it may be null when no fields are set.
     */
    private List<FieldVO> fields;

    public void setKey(final String key) {
        this.key = key;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setSortNo(final Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setFields(final List<FieldVO> fields) {
        this.fields = fields;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Null when no order was supplied; the example value 1 only documents the API.
     */
    public Integer getSortNo() {
        return this.sortNo;
    }

    public List<FieldVO> getFields() {
        return this.fields;
    }

    /**
     * Includes the nested fields through the list's own toString, so large field lists make long
     * output.
     */
    public String toString() {
        return "OptionVO(key=" + this.getKey() + ", value=" + this.getValue() + ", label=" + this.getLabel() + ", sortNo=" + this.getSortNo() + ", fields=" + this.getFields() + ")";
    }
}
