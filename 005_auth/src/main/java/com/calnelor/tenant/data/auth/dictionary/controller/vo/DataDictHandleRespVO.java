/*
 * Holds the data dictionary fields returned after an add or update. BeanUtils.copyProperties fills
 * it from the DataDict entity, and because it extends HandleLogicDeletedRespVO, matching setters
 * inherited from there are filled by the same copy. It carries no validation; its values are
 * whatever the entity holds after the service call.
 */
package com.calnelor.tenant.data.auth.dictionary.controller.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleLogicDeletedRespVO;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class DataDictHandleRespVO extends HandleLogicDeletedRespVO implements Serializable {
    /**
     * Filled from the entity's id, so after an update it is the stored primary key, which the
     * controller never overwrites.
     */
    @ApiModelProperty("字典主键")
    private Long id;

    /**
     * 字典名称
     */
    @ApiModelProperty("字典名称")
    private String dictName;


    /**
     * 字典KEY
     */
    @ApiModelProperty("字典KEY")
    private String dictKey;


    /**
     * 描述
     */
    @ApiModelProperty("描述")
    private String comment;

    /**
     * 状态
     */
    @ApiModelProperty(value = "1 正常，0 停用")
    private Boolean status;


    /**
     * 字典版本
     */
    @ApiModelProperty(value = "字典版本 ")
    private String dictVersion;


    /**
     * 应用ID
     */
    @ApiModelProperty("应用ID")
    private Long appId;

    /**
     * 租户ID
     */
    @ApiModelProperty("租户ID")
    private Long tenantId;


    /**
     * 0 全局 ,1 租户  2 应用
     */
    @ApiModelProperty(value = "0 全局 ,1 租户  2 应用")
    private Integer dictType;

    /**
     * The controller calls this no-argument constructor before copying values in.
     */
    public DataDictHandleRespVO() {
    }

    /**
     * These setters are the copy targets: a DataDict property with no same-named setter here, or
     * in the superclass, stays null in the response.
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
     * JSON serialization goes through these getters, so only properties with a getter here or an
     * inherited one reach the client.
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

    public Integer getDictType() {
        return dictType;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class; inherited values are not printed.
        return "DataDictHandleRespVO(id=" + this.getId() + ", dictName=" + this.getDictName() + ", dictKey=" + this.getDictKey() + ", comment=" + this.getComment() + ", status=" + this.getStatus() + ", dictVersion=" + this.getDictVersion() + ", appId=" + this.getAppId() + ", tenantId=" + this.getTenantId() + ", dictType=" + this.getDictType() + ")";
    }
}
