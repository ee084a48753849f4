/*
 * Returns the same SQL field condition fields as the request VO, and adds the members inherited
 * from HandleAuditingRespVO. Lombok generates its accessors.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok's ToString defaults to callSuper false, so toString prints only the fields declared here
 * and leaves out the inherited ones.
 */
@ApiModel(value = "SqlFieldConditionHandle响应VO", description = "SqlFieldConditionHandle响应VO")
@Setter
@Getter
@ToString
public class SqlFieldConditionHandleRespVO extends HandleAuditingRespVO {

  @ApiModelProperty("主键ID")
  private Long id;

  @ApiModelProperty("规则ID")
  private Long ruleId;

  @ApiModelProperty(" RULE  Condition ID")
  private Long conditionId;

  @ApiModelProperty("规则ID")
  private Long sqlFieldId;

  @ApiModelProperty("关系操作")
  private String dataOperation;

  @ApiModelProperty("数据类型")
  private String dataType;

  @ApiModelProperty("数据关系操作")
  private Integer dataRelation;

  @ApiModelProperty("数据目标值 ")
  private String targetValue;

  @ApiModelProperty("数据描述")
  private String description;


}
