/*
 * Carries the request body for creating or updating a data dictionary item, with constraints split
 * by ValidatedGroup. Only the Update group requires id and checks that it is at least 0. Both
 * Create and Update require dictId, dictItemKey, dictItemValue and itemSortNo. dictItemDefault and
 * status have no constraints, so null passes validation, and because the update path copies nulls,
 * it clears those stored values. The controller maps this object onto DataDictItem by matching
 * property names.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.ValidatedGroup;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * (DataDictItem)添加与编辑实体类
 *
 */
public class DataDictItemHandleReqVO implements Serializable {

    /**
     * Not checked on create. On update it selects the stored item and is excluded from copying.
     */
    @ApiModelProperty("字典主键")
    @NotNull(message = "数据字典项ID不能为空", groups = ValidatedGroup.Update.class)
    @Min(value = 0, message = "ID不能小于0", groups = ValidatedGroup.Update.class)
    private Long id;

    /**
     * 数据字典id
     */
    @ApiModelProperty("数据字典Id")
    @NotNull(message = "数据字典ID不为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Min(value = 0, message = "ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long dictId;


    /**
     * 字典项KEY
     */
    @ApiModelProperty("数据字典项KEY")
    @NotBlank(message = "数据字典项KEY不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典项KEY字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictItemKey;


    /**
     * 字典项值
     */
    @ApiModelProperty("数据字典项VALUE")
    @NotBlank(message = "数据字典项VALUE不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典项VALUE字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictItemValue;


    /**
     * 默认 1 默认 0 非默认
     */
    @ApiModelProperty(value = "数据字典项默认值  1 默认 0 非默认")
    private Boolean dictItemDefault;


    /**
     * 项序号
     */
    @ApiModelProperty(value = "数据字典项显示顺序")
    @NotNull(message = "ID", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Integer itemSortNo;

    /**
     * 状态 1 正常，0 停用
     */
    @ApiModelProperty("状态：1 正常，0 停用")
    private Boolean status;


    /**
     * 备注
     */
    @ApiModelProperty("备注")
    @Length(max = 255, message = "数据字典名称字符长度范围为1~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String comment;

    /**
     * Lets the request body be instantiated before binding through the setters.
     */
    public DataDictItemHandleReqVO() {
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setDictId(final Long dictId) {
        this.dictId = dictId;
    }

    /**
     * Validation runs after binding. A key of abc is rejected for having fewer than 4 characters,
     * and a key of four spaces fails NotBlank even though its length is 4.
     */
    public void setDictItemKey(final String dictItemKey) {
        this.dictItemKey = dictItemKey;
    }

    public void setDictItemValue(final String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    public void setDictItemDefault(final Boolean dictItemDefault) {
        this.dictItemDefault = dictItemDefault;
    }

    /**
     * itemSortNo must be present on both create and update; any integer, negatives included,
     * passes because no range is declared.
     */
    public void setItemSortNo(final Integer itemSortNo) {
        this.itemSortNo = itemSortNo;
    }

    public void setStatus(final Boolean status) {
        this.status = status;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    /**
     * BeanUtils reads these getters when copying into DataDictItem, so the names must stay in step
     * with the entity's setters.
     */
    public Long getId() {
        return id;
    }

    public Long getDictId() {
        return dictId;
    }

    public String getDictItemKey() {
        return dictItemKey;
    }

    public String getDictItemValue() {
        return dictItemValue;
    }

    public Boolean getDictItemDefault() {
        return dictItemDefault;
    }

    public Integer getItemSortNo() {
        return itemSortNo;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    @Override
    public String toString() {
        // Prints all eight fields, including dictItemValue and comment.
        return "DataDictItemHandleReqVO(id=" + this.getId() + ", dictId=" + this.getDictId() + ", dictItemKey=" + this.getDictItemKey() + ", dictItemValue=" + this.getDictItemValue() + ", dictItemDefault=" + this.getDictItemDefault() + ", itemSortNo=" + this.getItemSortNo() + ", status=" + this.getStatus() + ", comment=" + this.getComment() + ")";
    }
}
