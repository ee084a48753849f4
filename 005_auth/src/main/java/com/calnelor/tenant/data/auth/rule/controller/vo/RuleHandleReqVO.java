/*
 * Carries the body of a request that creates or updates a rule. Its Bean Validation constraints
 * are split by ValidatedGroup so that one class serves both cases. Validating with the Create
 * group skips the ID checks, while the Update group also requires a non-negative ruleId. Lombok
 * generates the accessors and toString, and the Swagger annotations describe the fields in the API
 * docs.
 */
package com.calnelor.tenant.data.auth.rule.controller.vo;

import com.calnelor.tenant.data.auth.common.ValidatedGroup;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.hibernate.validator.constraints.Length;

@Getter
@Setter
@ToString
@ApiModel(value = "规则", description = "新增或更新请求Vo")
public class RuleHandleReqVO implements Serializable {

    /**
     * Required only under the Update group, so on create it may be null; zero passes the Min
     * check.
     */
    @ApiModelProperty("规则主键")
    @NotNull(message = "ID", groups = {ValidatedGroup.Update.class})
    @Min(value = 0, message = "ID不能小于0", groups = {ValidatedGroup.Update.class})
    private Long ruleId;


    /**
     * Length counts characters in both groups, so a three-character code fails and codes of four
     * to 255 characters pass.
     */
    @ApiModelProperty("规则代码")
    @NotBlank(message = "规则代码不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    @Length(min = 4, max = 255, message = "规则代码字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String ruleCode;

    /**
     * This NotBlank has no groups, so it runs only in the Default group; under Create or Update
     * only the length check applies, and Length accepts null.
     */
    @ApiModelProperty("规则名称")
    @NotBlank(message = "规则名称不能为空")
    @Length(min = 4, max = 255, message = "规则名称字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String ruleName;
    /**
     * Min accepts null, so the tenant, app and metadata IDs are optional, but a given ID must be
     * zero or greater.
     */
    @ApiModelProperty("租户id")
    @Min(value = 0, message = "租户ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long tenantId;
    @ApiModelProperty("appId")
    @Min(value = 0, message = "AppID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long appId;


    @ApiModelProperty("规则类型：SQL、OBJECT")
    @NotBlank(message = "规则类型不能为空, 可选SQL或者OBJECT", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String category;

    @ApiModelProperty("生效类型")
    @NotBlank(message = "生效类型不能为空, 可选allow或者deny", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String effect;


    @ApiModelProperty("元数据ID")
    @Min(value = 0, message = "元数据ID不能小于0", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Long metaDataId;

    /**
     * As with ruleName, the blank check belongs only to the Default group.
     */
    @ApiModelProperty("元数据对象名")
    @NotBlank(message = "场景名称不能为空")
    @Length(min = 4, max = 255, message = "场景名称字符长度范围为4~255位", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String metaDataName;

    @ApiModelProperty("元数据类型：实体对象ENTITY，DTO对象DTO")
    @NotBlank(message = "元数据类型不能为空, 可选ENTITY或者DTO", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private String metaDataType;


    /**
     * Only presence is checked; no constraint limits the value to 0 or 1.
     */
    @ApiModelProperty("状态 ，0 无效，1有效的")
    @NotNull(message = "状态不能为空", groups = {ValidatedGroup.Update.class, ValidatedGroup.Create.class})
    private Integer status;

    @ApiModelProperty("备注")
    private String comment;


}
