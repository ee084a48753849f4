/*
 * Carries one data rule between layers: its identity, tenant and app scope, category, version,
 * target metadata, status, resource code, the role ids it applies to and its condition groups.
 * Each group is a RuleConditionBO, which in turn holds the object or SQL field checks. Lombok
 * generates the accessors, equals, hashCode and toString. The class implements Serializable.
 */
package com.calnelor.tenant.data.auth.bo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * Chained accessors make each setter return this, so a rule can be built in one expression, e.g.
 * new RuleBO().setRuleId(1L).setRuleCode("c").
 */
@Data
@Accessors(chain = true)
public class RuleBO implements Serializable {

    /**
     * An explicit id keeps the serialized form's version fixed rather than computed from the
     * class, so recompiling with compatible field changes does not reject previously serialized
     * rules.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 规则主键
     */
    @ApiModelProperty(value = "规则主键")
    private Long ruleId;

    /**
     * 规则代码
     */
    @ApiModelProperty(value = "规则代码")
    private String ruleCode;

    /**
     * 规则名称
     */
    @ApiModelProperty(value = "规则名称")
    private String ruleName;

    /**
     * 租户id
     */
    @ApiModelProperty(value = "租户id")
    private Long tenantId;

    /**
     * appId
     */
    @ApiModelProperty(value = "appId")
    private Long appId;

    /**
     * 规则类型：SQL、OBJECT
     */
    @ApiModelProperty(value = "规则类型：SQL、OBJECT")
    private String category;

    /**
     * 规则版本
     */
    @ApiModelProperty(value = "规则版本")
    private Integer ruleVersion;

    /**
     * 生效类型
     */
    @ApiModelProperty(value = "生效类型")
    private String effect;

    /**
     * 元数据ID
     */
    @ApiModelProperty(value = "元数据ID")
    private Long metaDataId;

    /**
     * 元数据对象名
     */
    @ApiModelProperty(value = "元数据对象名")
    private String metaDataName;

    /**
     * 元数据类型：实体对象ENTITY，DTO对象DTO
     */
    @ApiModelProperty(value = "元数据类型：实体对象ENTITY，DTO对象DTO")
    private String metaDataType;

    /**
     * 状态 ，0 无效，1有效的
     */
    @ApiModelProperty(value = "状态 ，0 无效，1有效的")
    private Integer status;

    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String comment;

    /**
     * 资源码
     */
    @ApiModelProperty(value = "资源码")
    private String resourceCode;

    /**
     * 角色ID列表
     */
    @ApiModelProperty(value = "角色ID列表")
    private List<Long> roleIds;

    /**
     * 规则条件组列表
     */
    @ApiModelProperty(value = "规则条件组列表")
    private List<RuleConditionBO> ruleConditions;
}
