/*
 * Request body for creating or updating one metadata field record, tied to its parent table
 * through tableId. It carries the name, type, length, nullability flag, precision, comment,
 * Chinese display name and default value.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class SourceFieldHandleReqVO implements Serializable {

    @ApiModelProperty(value = "元数据字段ID")
    private Long id;

    @ApiModelProperty(value = "元数据表ID")
    private Long tableId;

    @ApiModelProperty(value = "元数据字段名称")
    private String fieldName;

    @ApiModelProperty(value = "元数据字段类型")
    private String fieldType;

    @ApiModelProperty(value = "元数据字段长度")
    private Integer fieldLength;

    /**
     * Nullability is held as an Integer flag rather than a boolean, and this type puts no limit on
     * the values it accepts.
     */
    @ApiModelProperty(value = "元数据是否为空")
    private Integer nonNullable;

    @ApiModelProperty(value = "元数据精度")
    private String fieldDecimals;

    @ApiModelProperty(value = "元数据字段备注")
    private String fieldComment;

    @ApiModelProperty(value = "元数据字段中文名称")
    private String fieldZhName;

    @ApiModelProperty(value = "默认值")
    private String defaultValue;
}
