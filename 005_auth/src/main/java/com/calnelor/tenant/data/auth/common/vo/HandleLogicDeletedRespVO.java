/*
 * Adds a logical-deletion flag to the audit fields inherited from HandleAuditingRespVO.
 */
package com.calnelor.tenant.data.auth.common.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 * Handle通用逻辑删除实体对象
 */
public class HandleLogicDeletedRespVO extends HandleAuditingRespVO implements Serializable{

    /**
     * The label speaks of 0 and 1, but the field is a Boolean that holds true, false or null when
     * unset.
     */
    @ApiModelProperty("删除 , 0 未删除 1已经删除")
    protected Boolean logicDeleted;

    public void setLogicDeleted(final Boolean logicDeleted) {
        this.logicDeleted = logicDeleted;
    }

    public Boolean getLogicDeleted() {
        return this.logicDeleted;
    }

    /**
     * Prints only the flag and omits the inherited audit fields.
     */
    @Override
    public String toString() {
        return "HandleLogicDeletedRespVO(logicDeleted=" + this.getLogicDeleted() + ")";
    }
}
