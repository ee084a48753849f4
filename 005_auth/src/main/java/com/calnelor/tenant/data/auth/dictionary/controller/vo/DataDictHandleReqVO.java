/*
 * Carries the request body for creating or updating a data dictionary, with Bean Validation
 * constraints tied to ValidatedGroup so the controller chooses which rules run. Only the Update
 * group requires id. Both Create and Update require dictName, dictKey, status, dictVersion and
 * dictType. The 10-character cap on dictVersion and the 0 to 2 range on dictType are declared for
 * the Create group. The controller copies this object into DataDict by matching getter and setter
 * names, so renaming a property here stops that field from being copied, with no error raised.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.ValidatedGroup;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;
import org.hibernate.validator.constraints.Range;

/**
 * (DataDict)添加与编辑实体类
 *
 */
@ApiModel(value = "数据字典", description = "新增或更新请求Vo")
public class DataDictHandleReqVO implements Serializable {

    /**
     * Checked only in the Update group, where it must be present and at least 0. On create it is
     * not checked, and the update path excludes it from copying, so it only selects the record.
     */
    @ApiModelProperty("字典主键")
    @NotNull(message = "ID不能为空", groups = ValidatedGroup.Update.class)
    @Min(value = 0, message = "ID不能小于0", groups = ValidatedGroup.Update.class)
    private Long id;

    /**
     * 字典名称
     */
    @ApiModelProperty("字典名称")
    @NotBlank(message = "数据字典名称不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典名称字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictName;


    /**
     * 字典KEY
     */
    @ApiModelProperty("字典KEY")
    @NotBlank(message = "数据字典KEY不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "数据字典KEY不能为空字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String dictKey;


    /**
     * 描述
     */
    @ApiModelProperty("描述")
    @Length(max = 255, message = "数据字典名称字符长度范围为1~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String comment;

    /**
     * 状态
     */
    @ApiModelProperty(value = "状态", notes = "1 正常，0 停用")
    @NotNull(message = "数据字典状态不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Boolean status;


    /**
     * 字典版本
     */
    @ApiModelProperty(value = "字典版本 ")
    @NotNull(message = "数据字典版本不能为空",  groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(max = 10, message = "数据字典名称字符长度范围为1~255位", groups = {ValidatedGroup.Handle.class, ValidatedGroup.Create.class})
    private String dictVersion;


    /**
     * 应用ID
     */
    @ApiModelProperty("应用ID")
    @Min(value = 0, message = "应用ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long appId;

    /**
     * 租户ID
     */
    @ApiModelProperty("租户ID")
    @Min(value = 0, message = "租户ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long tenantId;


    /**
     * 0 全局 ,1 租户  2 应用
     */
    @ApiModelProperty(value = "0 全局 ,1 租户  2 应用")
    @NotNull(message = "数据字典类型不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Range(min = 0, max = 2, message = "数据字典类型范围为：0 全局 ,1 租户  2 应用",  groups = {ValidatedGroup.Handle.class, ValidatedGroup.Create.class})
    private Integer dictType;

    /**
     * A public no-argument constructor lets the JSON reader create the object before calling the
     * setters.
     */
    public DataDictHandleReqVO() {
    }

    /**
     * The request body is bound through these setters, so each JSON field must match a setter
     * name; for example dictKey is filled through setDictKey.
     */
    public void setId(final Long id) {
        this.id = id;
    }

    public void setDictName(final String dictName) {
        this.dictName = dictName;
    }

    public void setDictKey(final String dictKey) {
        this.dictKey = dictKey;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setStatus(final Boolean status) {
        this.status = status;
    }

    public void setDictVersion(final String dictVersion) {
        this.dictVersion = dictVersion;
    }

    public void setAppId(final Long appId) {
        this.appId = appId;
    }

    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setDictType(final Integer dictType) {
        this.dictType = dictType;
    }

    /**
     * BeanUtils.copyProperties reads these getters, and a property is copied only when DataDict
     * has a same-named setter of a compatible type.
     */
    public Long getId() {
        return id;
    }

    public String getDictName() {
        return dictName;
    }

    public String getDictKey() {
        return dictKey;
    }

    public String getComment() {
        return comment;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getDictVersion() {
        return dictVersion;
    }

    public Long getAppId() {
        return appId;
    }

    public Long getTenantId() {
        return tenantId;
    }

    /**
     * On create, a dictType of 3 fails the range check and returns the message listing 0, 1 and 2
     * as the allowed values.
     */
    public Integer getDictType() {
        return dictType;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, including dictKey and comment.
        return "DataDictHandleReqVO(id=" + this.getId() + ", dictName=" + this.getDictName() + ", dictKey=" + this.getDictKey() + ", comment=" + this.getComment() + ", status=" + this.getStatus() + ", dictVersion=" + this.getDictVersion() + ", appId=" + this.getAppId() + ", tenantId=" + this.getTenantId() + ", dictType=" + this.getDictType() + ")";
    }
}
