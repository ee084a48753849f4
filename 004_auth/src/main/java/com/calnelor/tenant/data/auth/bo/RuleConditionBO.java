/*
 * Describes one condition group of a rule: its id, name, code, relation to the next group,
 * execution order, status, description and owning rule id, plus field checks for object rules and
 * for SQL rules.
 */
package com.calnelor.tenant.data.auth.bo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

@Data
@ApiModel(value = "RuleConditionBO对象", description = "规则条件组")
@Accessors(chain = true)
public class RuleConditionBO implements Serializable {

    /**
     * A fixed id keeps serialized groups readable after recompiling, as long as the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = -7503995635040449476L;

    /**
     * 规则ITEM组ID
     */
    @ApiModelProperty(value = "规则ITEM组ID")
    private Long conditionId;

    /**
     * 规则ITEM组名称
     */
    @ApiModelProperty(value = "规则ITEM组名称")
    private String conditionName;

    /**
     * 运算关系
     */
    @ApiModelProperty(value = "运算关系")
    private String nextRelation;

    /**
     * 规则ITEMCode
     */
    @ApiModelProperty(value = "规则ITEMCode")
    private String conditionCode;

    /**
     * 执行顺序
     */
    @ApiModelProperty(value = "执行顺序")
    private Integer sortNo;

    /**
     * 状态，0无效，1有效
     */
    @ApiModelProperty(value = "状态，0无效，1有效")
    private Integer status;

    /**
     * 规则描述
     */
    @ApiModelProperty(value = "规则描述")
    private String description;

    /**
     * 规则ID
     */
    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    /**
     * 对象字段校验规则列表
     */
    @ApiModelProperty(value = "对象字段校验规则列表 ")
    private List<RuleObjectFieldBO> ruleObjectFields;

    /**
     * sql实体字段校验规则列表
     */
    @ApiModelProperty(value = "sql实体字段校验规则列表")
    private List<RuleSqlFieldBO> ruleSqlFields;
}
