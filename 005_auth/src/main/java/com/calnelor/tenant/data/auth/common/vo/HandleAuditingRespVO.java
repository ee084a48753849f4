/*
 * Carries audit fields for response objects: creation and last update times plus the creator and
 * updater IDs, labelled for Swagger through @ApiModelProperty. The fields are protected, so
 * subclasses such as HandleLogicDeletedRespVO can read them directly.
 */
package com.calnelor.tenant.data.auth.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Handle通用审计实体对象
 */
public class HandleAuditingRespVO implements Serializable{

    /**
     * The Date reference is stored as given by the setter, so later changes to that Date by the
     * caller show here.
     */
    @ApiModelProperty("创建时间")
    protected Date createdDate;

    @ApiModelProperty("创建人ID")
    protected Long createdById;

    @ApiModelProperty("更新时间")
    protected Date updatedDate;

    @ApiModelProperty("更新人ID")
    protected Long updatedById;

    /**
     * Setters do no checks, so any field may be null, and null is what an unset field holds.
     */
    public void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedById(final Long createdById) {
        this.createdById = createdById;
    }

    public void setUpdatedDate(final Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedById(final Long updatedById) {
        this.updatedById = updatedById;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    public Long getCreatedById() {
        return this.createdById;
    }

    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public Long getUpdatedById() {
        return this.updatedById;
    }

    /**
     * Lists all four audit fields through their getters, so a subclass overriding a getter changes
     * this output too.
     */
    @Override
    public String toString() {
        return "HandleAuditingRespVO(createdDate=" + this.getCreatedDate() + ", createdById=" + this.getCreatedById() + ", updatedDate=" + this.getUpdatedDate() + ", updatedById=" + this.getUpdatedById() + ")";
    }
}
