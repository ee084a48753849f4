/*
 * Abstract base that adds creation and update audit columns to the entities extending it, such as
 * AbstractVersionEntity. The creator time and ID are marked for MyBatis-Plus filling on insert
 * only, the updater time and ID on both insert and update. These marks take effect only when a
 * field-fill handler is registered with MyBatis-Plus; otherwise the values stay whatever the
 * setters put there.
 */
package com.calnelor.tenant.data.auth.common;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

/**
 * 审计字段基类
 */
public abstract class AbstractAuditingEntity extends AbstractEntity {

    /**
     * 版本ID
     */
    private static final long serialVersionUID = -3506920722965650180L;


    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @ApiModelProperty(value = "创建时间\t")
    protected Date createdDate;

    /**
     * 创建人ID
     */
    @TableField(fill = FieldFill.INSERT)
    @ApiModelProperty(value = "创建人ID" )
    protected Long createdById;

    /**
     * 修改时间
     */
    @ApiModelProperty(value = "更新时间" )
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected Date updatedDate;

    /**
     * 修改人
     */
    @ApiModelProperty(value = "更新人ID" )
    @TableField(fill = FieldFill.INSERT_UPDATE)
    protected Long updatedById;


    /**
     * Setters store the value as given, null included, so callers can set audit values directly
     * before a save.
     */
    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreatedById(Long createdById) {
        this.createdById = createdById;
    }

    public void setUpdatedDate(Date updatedDate) {
        this.updatedDate = updatedDate;
    }

    public void setUpdatedById(Long updatedById) {
        this.updatedById = updatedById;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Long getCreatedById() {
        return createdById;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public Long getUpdatedById() {
        return updatedById;
    }

    /**
     * Prints just the four audit fields; subclass fields do not appear here.
     */
    @Override
    public String toString() {
        return "AbstractAuditingEntity(" +
            "createdDate=" + getCreatedDate() +
            ", createdById=" + getCreatedById() +
            ", updatedDate=" + getUpdatedDate() +
            ", updatedById=" + getUpdatedById() +
            ")";
    }
}
