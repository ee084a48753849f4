/*
 * Holds one row of the td_source_field metadata column table for MyBatis-Plus. Lombok generates
 * the accessors, and its setters return this so calls can be chained. Swagger annotations describe
 * each property in the API docs. Equality and hashing compare only the fields declared here, not
 * those inherited from AbstractVersionEntity.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
     * <p>
     * 元数据字段表
     * </p>
*/
@Data
@Accessors(chain = true)
@TableName("td_source_field")
@ApiModel(value = "SourceField对象", description = "元数据字段表")
@EqualsAndHashCode(callSuper = false)
public class SourceField extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID=1L;

    @ApiModelProperty(value = "元数据字段ID")
    @TableId(value = "id", type = IdType.AUTO)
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
     * Stored as an Integer flag rather than a boolean, so it can also be null alongside whatever
     * numeric values mark nullability.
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
