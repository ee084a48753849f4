/*
 * Maps one row of td_rule_sql_field_condition, a check hung on a rule field: it links ruleId,
 * conditionId and sqlFieldId to an operation string, a data type, an integer relation code and a
 * target value. The target value is held as text whatever dataType says. Lombok supplies accessors
 * with chainable setters and a toString. With callSuper set to false, two objects that differ only
 * in inherited fields compare equal.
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
 * 字段校验表
 *
 */

@TableName("td_rule_sql_field_condition")
@ApiModel(value = "RuleSqlFieldCondition对象", description = "字段校验表")
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ToString
public class RuleSqlFieldCondition extends AbstractVersionEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances serialized earlier readable after rebuilds, as long
     * as the field changes stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The database assigns this key by auto-increment when the row is inserted, so it is null on
     * objects that have not been saved.
     */
    @ApiModelProperty("主键ID")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    /**
     * 规则ID
     */
    @ApiModelProperty("规则ID")
    private Long ruleId;
    /**
     * rule_condition id
     */
    @ApiModelProperty(" RULE  Condition ID")
    private Long conditionId;
    /**
     * rule_sql_field id
     */
    @ApiModelProperty("规则ID")
    private Long sqlFieldId;
    /**
     * 操作规则
     */
    @ApiModelProperty("关系操作")
    private String dataOperation;

    /**
     * 数据类型
     */
    @ApiModelProperty("数据类型")
    private String dataType;
    /**
     * 关系操作
     */
    @ApiModelProperty("数据关系操作")
    private Integer dataRelation;
    /**
     * 目标值
     */
    @ApiModelProperty("数据目标值 ")
    private String targetValue;
    /**
     * 关系描述
     */
    @ApiModelProperty("数据描述")
    private String description;

}
