/*
 * Holds one rule's data (codes, names, tenant, scenario, app, metadata, type, effect, status) on
 * top of the auditing fields of HandleAuditingRespVO. Bean Validation annotations decide what a
 * validator rejects, and each rule applies only for the ValidatedGroup it names: Create, Update,
 * or Default when no group is given. So the same object passes or fails depending on the groups
 * the caller validates with. The ApiModelProperty texts describe each field for Swagger, and the
 * plain accessors and toString do no checking of their own.
 */
package com.calnelor.tenant.data.auth.rule.controller.vo;

import com.calnelor.tenant.data.auth.common.ValidatedGroup;
import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModelProperty;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

public class RuleHandleRespVO extends HandleAuditingRespVO {

    /**
     * The constant serialVersionUID
     */
    private static final long serialVersionUID = -7012247508952936866L;

    /**
     * NotNull and Min apply only in the Update group, so a Create validation accepts a missing id.
     * Min 0 lets 0 through and rejects -1.
     */
    @ApiModelProperty(value = "规则主键")
    @NotNull(message = "ID", groups = ValidatedGroup.Update.class)
    @Min(value= 0, message = "ID不能小于0", groups = ValidatedGroup.Update.class)
    private Long ruleId;

    /**
     * Checked in both Create and Update. Blank text fails NotBlank, and a length of 3 fails while
     * 4 through 255 pass. Length alone treats null as valid, which is why NotBlank is paired with
     * it.
     */
    @ApiModelProperty(value = "规则代码")
    @NotBlank(message = "规则代码不能为空",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255,
            message = "规则代码字符长度范围为4~255位",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String ruleCode;

    /**
     * NotBlank here names no group, so it runs only when the Default group is validated, while the
     * 4 to 255 length check runs in Create and Update. Validating with Create alone therefore lets
     * a null name through.
     */
    @ApiModelProperty(value = "规则名称")
    @NotBlank(message = "规则名称不能为空")
    @Length(min = 4, max = 255,
            message = "规则名称字符长度范围为4~255位",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String ruleName;

    /**
     * Min treats null as valid, so the tenant id is optional, and only negatives such as -1 fail.
     */
    @ApiModelProperty(value = "租户id")
    @Min(value= 0, message = "租户ID不能小于0",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long tenantId;

    /**
     * Optional like tenantId: null passes, and negatives fail in Create and Update.
     */
    @ApiModelProperty(value = "场景id")
    @Min(value= 0, message = "场景ID不能小于0",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long scenarioId;

    /**
     * Same group split as ruleName: blank text is caught only under Default, and length only under
     * Create and Update.
     */
    @ApiModelProperty(value = "场景名称")
    @NotBlank(message = "场景名称不能为空")
    @Length(min = 4, max = 255,
            message = "场景名称字符长度范围为4~255位",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String scenarioName;

    /**
     * Optional like tenantId: null passes, and negatives fail in Create and Update.
     */
    @ApiModelProperty(value = "appId")
    @Min(value= 0, message = "AppID不能小于0",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long appId;

    /**
     * Only non-blank text is enforced. The SQL or OBJECT choice named in the message is not
     * checked, so any other non-blank text passes.
     */
    @ApiModelProperty(value = "规则类型：SQL、OBJECT")
    @NotBlank(message = "规则类型不能为空, 可选SQL或者OBJECT",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String category;

    /**
     * Only non-blank text is enforced. Values other than allow or deny also pass.
     */
    @ApiModelProperty(value = "生效类型")
    @NotBlank(message = "生效类型不能为空, 可选allow或者deny",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String effect;

    /**
     * Optional like tenantId: null passes, and negatives fail in Create and Update.
     */
    @ApiModelProperty(value = "元数据ID")
    @Min(value= 0, message = "元数据ID不能小于0",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long metaDataId;

    /**
     * Same group split as ruleName: blank text is caught only under Default, and the 4 to 255
     * length only under Create and Update.
     */
    @ApiModelProperty(value = "元数据对象名")
    @NotBlank(message = "元数据对象名不能为空")
    @Length(min = 4, max = 255,
            message = "元数据对象名字符长度范围为4~255位",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String metaDataName;

    /**
     * Only non-blank text is checked. ENTITY or DTO is named in the message but not enforced.
     */
    @ApiModelProperty(value = "元数据类型：实体对象ENTITY，DTO对象DTO")
    @NotBlank(message = "元数据类型不能为空, 可选ENTITY或者DTO",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String metaDataType;

    /**
     * Must be present in Create and Update, but no range is set, so values other than the 0 and 1
     * in its description pass.
     */
    @ApiModelProperty(value = "状态 ，0 无效，1有效的")
    @NotNull(message = "状态不能为空",
            groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Integer status;

    /**
     * Has no constraint, so null or text of any length passes validation.
     */
    @ApiModelProperty(value = "备注")
    private String comment;

    public void setRuleId(final Long ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleCode(final String ruleCode) {
        this.ruleCode = ruleCode;
    }

    public void setRuleName(final String ruleName) {
        this.ruleName = ruleName;
    }

    public void setTenantId(final Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setScenarioId(final Long scenarioId) {
        this.scenarioId = scenarioId;
    }

    public void setScenarioName(final String scenarioName) {
        this.scenarioName = scenarioName;
    }

    public void setAppId(final Long appId) {
        this.appId = appId;
    }

    public void setCategory(final String category) {
        this.category = category;
    }

    public void setEffect(final String effect) {
        this.effect = effect;
    }

    public void setMetaDataId(final Long metaDataId) {
        this.metaDataId = metaDataId;
    }

    public void setMetaDataName(final String metaDataName) {
        this.metaDataName = metaDataName;
    }

    public void setMetaDataType(final String metaDataType) {
        this.metaDataType = metaDataType;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public Long getRuleId() {
        return this.ruleId;
    }

    public String getRuleCode() {
        return this.ruleCode;
    }

    public String getRuleName() {
        return this.ruleName;
    }

    public Long getTenantId() {
        return this.tenantId;
    }

    public Long getScenarioId() {
        return this.scenarioId;
    }

    public String getScenarioName() {
        return this.scenarioName;
    }

    public Long getAppId() {
        return this.appId;
    }

    public String getCategory() {
        return this.category;
    }

    public String getEffect() {
        return this.effect;
    }

    public Long getMetaDataId() {
        return this.metaDataId;
    }

    public String getMetaDataName() {
        return this.metaDataName;
    }

    public String getMetaDataType() {
        return this.metaDataType;
    }

    public Integer getStatus() {
        return this.status;
    }

    public String getComment() {
        return this.comment;
    }

    /**
     * Lists only this class's own fields, read through their getters. The inherited auditing
     * fields do not appear in the output.
     */
    public String toString() {
        return "RuleHandleRespVO(ruleId=" + this.getRuleId() + ", ruleCode=" + this.getRuleCode() + ", ruleName=" + this.getRuleName() + ", tenantId=" + this.getTenantId() + ", scenarioId=" + this.getScenarioId() + ", scenarioName=" + this.getScenarioName() + ", appId=" + this.getAppId() + ", category=" + this.getCategory() + ", effect=" + this.getEffect() + ", metaDataId=" + this.getMetaDataId() + ", metaDataName=" + this.getMetaDataName() + ", metaDataType=" + this.getMetaDataType() + ", status=" + this.getStatus() + ", comment=" + this.getComment() + ")";
    }
}
