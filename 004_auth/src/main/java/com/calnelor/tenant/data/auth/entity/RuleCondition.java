/*
 * Maps one row of table td_rule_condition, a condition group of a rule, through MyBatis-Plus.
 * Lombok generates the accessors, and its setters return this so calls can be chained. Equality,
 * hash code and toString use only the fields declared here, not those of the superclass.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * <p>
 * RuleCondition对象
 * </p>
 */
@Data
@Accessors(chain = true)
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
@TableName("td_rule_condition")
@ApiModel(
        value = "RuleCondition对象",
        description = "规则条件组"
)
public class RuleCondition extends AbstractVersionEntity implements Serializable {
    
    private static final long serialVersionUID = 8606732928212506432L;

    /**
     * The database assigns this auto-increment key, so it stays null before insert and
     * MyBatis-Plus fills it in afterwards.
     */
    @ApiModelProperty("规则ITEM组ID")
    @TableId(value = "condition_id", type = IdType.AUTO)
    private Long conditionId;
    @ApiModelProperty("规则ITEM组名称")
    private String conditionName;
    @ApiModelProperty("运算关系")
    private String nextRelation;
    @ApiModelProperty("规则ITEMCode")
    private String conditionCode;
    @ApiModelProperty("执行顺序")
    private Integer sortNo;
    @ApiModelProperty("状态，0无效，1有效")
    private Integer status;
    @ApiModelProperty("规则描述")
    private String description;
    /**
     * Links the group to its owning rule.
     */
    @ApiModelProperty("规则ID")
    private Long ruleId;

}
