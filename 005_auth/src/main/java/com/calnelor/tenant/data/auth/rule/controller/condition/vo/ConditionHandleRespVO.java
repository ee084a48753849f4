/*
 * Response form of a rule condition, with the same eight fields as ConditionHandleReqVO plus
 * whatever HandleAuditingRespVO contributes.
 */
package com.calnelor.tenant.data.auth.rule.controller.condition.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's toString leaves out the inherited fields here because callSuper is not set.
 */
@Setter
@Getter
@ToString
public class ConditionHandleRespVO extends HandleAuditingRespVO {

    private static final long serialVersionUID = -8311074552080054382L;
    
    private java.lang.Long conditionId;
    @ApiModelProperty("规则字段组名称")
    private java.lang.String conditionName;
    @ApiModelProperty("运算关系")
    private java.lang.String nextRelation;
    @ApiModelProperty("规则字段组代码")
    private java.lang.String conditionCode;
    @ApiModelProperty("执行顺序")
    private java.lang.Integer sortNo;
    @ApiModelProperty("状态，0无效，1有效")
    private Integer status;
    @ApiModelProperty("规则描述")
    private java.lang.String description;
    @ApiModelProperty("规则ID")
    private java.lang.Long ruleId;

}
