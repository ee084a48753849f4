/*
 * Holds the same field description as FieldInfoRespVO, plus a sortNo display order, with Lombok
 * generating accessors for every field at class level.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Getter
@Setter
@ToString
public class FieldVO implements Serializable {

    private static final long serialVersionUID = -2487988268718237962L;

    private String fieldName;

    private String label;

    private String fieldType;

    private List<OptionVO> list;

    /**
     * Integer so the order can be left unset.
     */
    @ApiModelProperty(value = "显示顺序", example = "1")
    private Integer sortNo;

    private String placeholder;

}
