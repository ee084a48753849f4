/*
 * Holds the attributes of one metadata field as a plain, mutable request object, from its name,
 * type and length through its mapped entity field and source ids. Each value is a boxed or
 * reference type that is written through its own setter and read back unchanged through its
 * getter. No accessor validates or cross-checks anything. toString renders all thirteen fields as
 * text.
 */
package com.calnelor.tenant.data.auth.metadata.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

@ApiModel(value = "元数据字段请求对象", description = "元数据字段对象Handle请求Vo")
public class MetaDataFieldHandleReqVO implements Serializable{

    /**
     * This is the one field without a Javadoc note. Like the rest, it stays null until setId is
     * called, because nothing assigns a default.
     */
    @ApiModelProperty("元数据字段ID")
    private Long id;

    /**
     * 元数据ID
     */
    @ApiModelProperty("元数据ID")
    private Long metadataId;

    /**
     * 字段名称
     */
    @ApiModelProperty("元数据字段名称")
    private String fieldName;

    /**
     * 字段类型
     */
    @ApiModelProperty("元数据字段类型")
    private String fieldType;

    /**
     * 字段长度
     */
    @ApiModelProperty("元数据字段长度")
    private Integer fieldLength;

    /**
     * 是否为空
     */
    @ApiModelProperty("元数据是否为空")
    private Integer nonNullable;

    /**
     * 字段精度
     */
    @ApiModelProperty("元数据精度")
    private String fieldDecimals;

    /**
     * 字段描述
     */
    @ApiModelProperty("元数据字段备注")
    private String fieldComment;

    /**
     * 中文名称
     */
    @ApiModelProperty("元数据字段中文名称")
    private String fieldZhName;

    /**
     * 对应Entity字段名称
     */
    @ApiModelProperty("元数据MappingEntity 字段名称")
    private String entityFieldName;

    /**
     * 映射字段类型
     */
    @ApiModelProperty("元数据Mapping类型")
    private String entityFieldType;

    /**
     * 源表ID
     */
    @ApiModelProperty("元数据源表ID")
    private Long sourceTableId;

    /**
     * 源字段ID
     */
    @ApiModelProperty("元数据源字段ID")
    private Long sourceFieldId;

    /**
     * This is the sole constructor. It leaves all thirteen fields null, so an instance is built
     * empty and then filled through the setters.
     */
    public MetaDataFieldHandleReqVO() {
    }

    /**
     * Each setter stores the given reference as it is, null included, with no range or format
     * check.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setMetadataId(final Long metadataId) {
        this.metadataId = metadataId;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldType(final String fieldType) {
        this.fieldType = fieldType;
    }

    public void setFieldLength(final Integer fieldLength) {
        this.fieldLength = fieldLength;
    }

    /**
     * nonNullable is a boxed Integer, so it is null when never set, and nothing here limits which
     * numbers it may hold.
     */
    public void setNonNullable(final Integer nonNullable) {
        this.nonNullable = nonNullable;
    }

    public void setFieldDecimals(final String fieldDecimals) {
        this.fieldDecimals = fieldDecimals;
    }

    public void setFieldComment(final String fieldComment) {
        this.fieldComment = fieldComment;
    }

    public void setFieldZhName(final String fieldZhName) {
        this.fieldZhName = fieldZhName;
    }

    public void setEntityFieldName(final String entityFieldName) {
        this.entityFieldName = entityFieldName;
    }

    public void setEntityFieldType(final String entityFieldType) {
        this.entityFieldType = entityFieldType;
    }

    public void setSourceTableId(final Long sourceTableId) {
        this.sourceTableId = sourceTableId;
    }

    public void setSourceFieldId(final Long sourceFieldId) {
        this.sourceFieldId = sourceFieldId;
    }

    /**
     * Getters hand out the field references directly; Long, Integer and String are immutable, so a
     * caller cannot alter this object through them.
     */
    public Long getId() {
        return this.id;
    }

    public Long getMetadataId() {
        return this.metadataId;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public String getFieldType() {
        return this.fieldType;
    }

    public Integer getFieldLength() {
        return this.fieldLength;
    }

    public Integer getNonNullable() {
        return this.nonNullable;
    }

    public String getFieldDecimals() {
        return this.fieldDecimals;
    }

    public String getFieldComment() {
        return this.fieldComment;
    }

    public String getFieldZhName() {
        return this.fieldZhName;
    }

    public String getEntityFieldName() {
        return this.entityFieldName;
    }

    public String getEntityFieldType() {
        return this.entityFieldType;
    }

    public Long getSourceTableId() {
        return this.sourceTableId;
    }

    public Long getSourceFieldId() {
        return this.sourceFieldId;
    }

    /**
     * Concatenates each getter's result in declaration order, and string concatenation prints a
     * null field as the word null. For example, an object with only id 5 set yields
     * MetaDataFieldHandleReqVO(id=5, metadataId=null, ..., sourceFieldId=null).
     */
    @Override
    public String toString() {
        return "MetaDataFieldHandleReqVO(" +
                "id=" + this.getId() +
                ", metadataId=" + this.getMetadataId() +
                ", fieldName=" + this.getFieldName() +
                ", fieldType=" + this.getFieldType() +
                ", fieldLength=" + this.getFieldLength() +
                ", nonNullable=" + this.getNonNullable() +
                ", fieldDecimals=" + this.getFieldDecimals() +
                ", fieldComment=" + this.getFieldComment() +
                ", fieldZhName=" + this.getFieldZhName() +
                ", entityFieldName=" + this.getEntityFieldName() +
                ", entityFieldType=" + this.getEntityFieldType() +
                ", sourceTableId=" + this.getSourceTableId() +
                ", sourceFieldId=" + this.getSourceFieldId() +
                ")";
    }
}
