/*
 * Carries one data-dictionary item between the web layer and callers, adding item fields to the
 * logic-deletion fields of its parent class. Bean Validation annotations split rules by group: the
 * item id is checked only under the Update group, while the parent dictionary id, key, value and
 * sort number are checked under both Update and Create, so each rule fires only when validation
 * runs with a matching group.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.ValidatedGroup;
import com.calnelor.tenant.data.auth.common.vo.HandleLogicDeletedRespVO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

/**
 * <p>
 *     数据字典项 handleRespVo
 * </p>
 *
 */
public class DataDictItemHandleRespVO extends HandleLogicDeletedRespVO implements Serializable {

    @ApiModelProperty("字典主键")
    @NotNull(message = "数据字典项ID不能为空", groups = ValidatedGroup.Update.class)
    @Min(value = 0L, message = "ID不能小于0", groups = ValidatedGroup.Update.class)
    private Long id;
    @ApiModelProperty("数据字典Id")
    @NotNull(message = "数据字典ID不为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Min(value = 0L, message = "ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long dictId;
    @ApiModelProperty("数据字典项KEY")
    @NotBlank(message = "数据字典项KEY不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典项KEY字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictItemKey;
    /**
     * Same rule set as the key: non-blank and 4 to 255 characters under both groups.
     */
    @ApiModelProperty("数据字典项VALUE")
    @NotBlank(message = "数据字典项VALUE不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典项VALUE字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictItemValue;
    /**
     * No constraint, so null is accepted along with true and false.
     */
    @ApiModelProperty("数据字典默认值  1 默认 0 非默认")
    private Boolean dictItemDefault;
    /**
     * Only presence is checked; any integer, negative included, passes.
     */
    @ApiModelProperty("数据字典显示顺序")
    @NotNull(message = "ID", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Integer itemSortNo;
    @ApiModelProperty("状态：1 正常，0 停用")
    private Boolean status;
    @ApiModelProperty("备注")
    @Length(max = 255, message = "数据字典名称字符长度范围为1~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String comment;

    public void setId(final Long id) {
        this.id = id;
    }

    public void setDictId(final Long dictId) {
        this.dictId = dictId;
    }

    public void setDictItemKey(final String dictItemKey) {
        this.dictItemKey = dictItemKey;
    }

    public void setDictItemValue(final String dictItemValue) {
        this.dictItemValue = dictItemValue;
    }

    public void setDictItemDefault(final Boolean dictItemDefault) {
        this.dictItemDefault = dictItemDefault;
    }

    public void setItemSortNo(final Integer itemSortNo) {
        this.itemSortNo = itemSortNo;
    }

    public void setStatus(final Boolean status) {
        this.status = status;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Long getId() {
        return this.id;
    }

    public Long getDictId() {
        return this.dictId;
    }

    public String getDictItemKey() {
        return this.dictItemKey;
    }

    public String getDictItemValue() {
        return this.dictItemValue;
    }

    public Boolean getDictItemDefault() {
        return this.dictItemDefault;
    }

    public Integer getItemSortNo() {
        return this.itemSortNo;
    }

    public Boolean getStatus() {
        return this.status;
    }

    public String getComment() {
        return this.comment;
    }

    /**
     * Builds the text from this class's own getters only, so fields inherited from the parent
     * class do not appear.
     */
    public String toString() {
        return "DataDictItemHandleRespVO(id=" + this.getId() + ", dictId=" + this.getDictId() + ", dictItemKey=" + this.getDictItemKey() + ", dictItemValue=" + this.getDictItemValue() + ", dictItemDefault=" + this.getDictItemDefault() + ", itemSortNo=" + this.getItemSortNo() + ", status=" + this.getStatus() + ", comment=" + this.getComment() + ")";
    }
}
