/*
 * Holds one field-level condition of a rule as a serializable bean documented for Swagger; Lombok
 * generates getters, chainable setters that return this, equals, hashCode and toString from all
 * the fields.
 */
package com.calnelor.tenant.data.auth.bo;

import com.calnelor.tenant.data.auth.dto.Status;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 *  字段校验
 */
@ApiModel(value="RuleSqlFieldCondition对象", description="字段校验表")
@Data
@Accessors(chain = true)
public class RuleSqlFieldConditionBO implements Serializable {

    /**
     * A fixed version ID keeps previously serialized instances readable; changing it makes their
     * deserialization fail with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "主键ID")
    private Long id;
    @ApiModelProperty(value = "规则ID")
    private Long ruleId;
    @ApiModelProperty(value = " RULE  Condition ID")
    private Long conditionId;
    @ApiModelProperty(value = "规则明细ID")
    private Long sqlFieldId;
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
    @ApiModelProperty(value = "状态,有效，无效的")
    private Status status;


}
