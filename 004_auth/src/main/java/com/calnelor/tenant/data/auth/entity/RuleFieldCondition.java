/*
 * Maps one row of the td_rule_field_condition table through MyBatis-Plus, linking a field check to
 * a rule, a rule condition and a rule item. Lombok generates the getters, equals/hashCode and
 * toString, plus setters that return this so calls can be chained.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;
import lombok.experimental.Accessors;

@TableName("td_rule_field_condition")
@ApiModel(value="RuleFieldCondition对象", description="字段校验表")
@Data
@Accessors(chain = true)
@ToString
public class RuleFieldCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert, so leave it null when building a new row; it maps
     * to the column filed_condition_id.
     */
    @ApiModelProperty(value = "主键ID")
    @TableId(value = "filed_condition_id", type = IdType.AUTO)
    private Long fieldConditionId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = " RULE  Condition ID")
    private Long ruleConditionId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleItemId;

    @ApiModelProperty(value = "关系操作")
    private String dataOperation;

    @ApiModelProperty(value = "数据类型")
    private String dataType;

    @ApiModelProperty(value = "数据关系操作")
    private Integer dataRelation;

    @ApiModelProperty(value = "数据目标值 ")
    private String targetValue;

    @ApiModelProperty(value = "数据描述")
    private String description;

    @ApiModelProperty(value = "创建时间\t")
    private Date createdDate;

    @ApiModelProperty(value = "创建人ID")
    private Long createdById;

    @ApiModelProperty(value = "更新时间")
    private Date updatedDate;

    @ApiModelProperty(value = "更新人ID")
    private Long updatedById;

    /**
     * A Boolean, so it can hold LogicDeletedStatus.DELETED (true), LogicDeletedStatus.NO_DELETED
     * (false), or null when never set.
     */
    @ApiModelProperty(value = "删除 , 0 未删除 1已经删除")
    private Boolean deletedStatus;

    @ApiModelProperty(value = "乐观锁 ，0 每次加+1")
    private Integer optCounter;

    @ApiModelProperty(value = "表名")
    private String tableName;


}
