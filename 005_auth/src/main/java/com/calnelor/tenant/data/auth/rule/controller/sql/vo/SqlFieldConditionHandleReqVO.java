/*
 * Holds the fields a client sends for one SQL field condition: the rule, condition and SQL field
 * IDs it belongs to, plus the operation, data type, relation code and target value it compares
 * with. Lombok generates getters, setters and toString, and Swagger annotations describe each
 * field.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@ApiModel(value = "SqlFieldConditionHandle请求VO", description = "SqlFieldConditionHandle请求VO")
@ToString
@Setter
@Getter
public class SqlFieldConditionHandleReqVO implements Serializable {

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

  /**
   * An Integer code, while the operation itself is free text; nothing in this class checks which
   * values are allowed.
   */
  @ApiModelProperty("数据关系操作")
  private Integer dataRelation;

  /**
   * Kept as text whatever dataType says, and nothing here parses or checks it.
   */
  @ApiModelProperty("数据目标值 ")
  private String targetValue;

  @ApiModelProperty("数据描述")
  private String description;

}
