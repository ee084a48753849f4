/*
 * Response view of a metadata field that repeats the request's fields one for one on top of
 * whatever HandleAuditingRespVO contributes. Lombok supplies the accessors and toString.
 */
package com.calnelor.tenant.data.auth.source.controller.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class SourceFieldHandleRespVO extends HandleAuditingRespVO {

    @ApiModelProperty(value = "元数据字段ID")
    @TableId(value = "id", type= IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "元数据表ID")
    private Long tableId;

    @ApiModelProperty(value = "元数据字段名称")
    private String fieldName;

    @ApiModelProperty(value = "元数据字段类型")
    private String fieldType;

    @ApiModelProperty(value = "元数据字段长度")
    private Integer fieldLength;

    @ApiModelProperty(value = "元数据是否为空")
    private Integer nonNullable;

    /**
     * Precision is kept as text, so no numeric parsing or range check happens in this type.
     */
    @ApiModelProperty(value = "元数据精度")
    private String fieldDecimals;

    @ApiModelProperty(value = "元数据字段备注")
    private String fieldComment;

    @ApiModelProperty(value = "元数据字段中文名称")
    private String fieldZhName;

    @ApiModelProperty(value = "默认值")
    private String defaultValue;
}
