/*
 * Request body for the scenario create and update endpoints: a plain bean of eight scenario fields
 * that BeanUtils.copyProperties reads through the getters into a Scenario entity. Update also uses
 * scenarioId to find the stored record, while create copies it into the entity as sent.
 */
package com.calnelor.tenant.data.auth.scenario.controller.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

public class ScenarioHandleReqVO implements Serializable {

    /**
     * On update this is the lookup key passed to findById. On create it is copied into the new
     * entity like any other field.
     */
    @ApiModelProperty(value = "场景ID")
    //数据库自增 ID 生成策略
    @TableId(value = "scenario_id", type = IdType.AUTO)
    private Long scenarioId;

    @ApiModelProperty(value = "场景代码")
    private String scenarioCode;

    @ApiModelProperty(value = "场景名称")
    private String scenarioName;

    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    @ApiModelProperty(value = "应用id")
    private Long appId;

    @ApiModelProperty(value = "资源码")
    private String resourceCode;

    /**
     * The type is Boolean rather than boolean, so a body without status leaves it null.
     * copyProperties then carries that null onto the entity.
     */
    @ApiModelProperty(value = "状态：1 正常，0 停用")
    private Boolean status;

    @ApiModelProperty(value = "备注")
    private String comment;

    /**
     * BeanUtils.copyProperties finds properties through these public accessors, and a property is
     * copied only when the names and types match on both sides. If a getter here is removed or
     * renamed, that field is no longer transferred to the entity.
     */
    public void setScenarioId(final Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setScenarioCode(final String scenarioCode) {
        this.scenarioCode = scenarioCode;
    }

    public void setScenarioName(final String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setAppId(final Long appId) {
        this.appId = appId;
    }

    public void setResourceCode(final String resourceCode) {
        this.resourceCode = resourceCode;
    }

    public void setStatus(final Boolean status) {
        this.status = status;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Long getScenarioId() {
        return scenarioId;
    }

    public String getScenarioCode() {
        return scenarioCode;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public Long getAppId() {
        return appId;
    }

    public String getResourceCode() {
        return resourceCode;
    }

    public Boolean getStatus() {
        return status;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Prints all eight fields through their getters, in declaration order.
     */
    @Override
    public String toString() {
        return "ScenarioHandleReqVO(scenarioId=" + this.getScenarioId() + ", scenarioCode=" + this.getScenarioCode() + ", scenarioName=" + this.getScenarioName() + ", tenantId=" + this.getTenantId() + ", appId=" + this.getAppId() + ", resourceCode=" + this.getResourceCode() + ", status=" + this.getStatus() + ", comment=" + this.getComment() + ")";
    }
}
