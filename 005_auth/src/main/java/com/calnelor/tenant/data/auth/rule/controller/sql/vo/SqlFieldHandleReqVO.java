/*
 * Holds the fields a client sends for one SQL field: its name, the condition and rule it belongs
 * to, a status flag, and the metadata and metadata field it points at. The MyBatis-Plus TableId
 * annotation maps id to the column rule_item_id with auto-increment, which only matters if this
 * class is mapped to a table.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql.vo;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@ApiModel(value = "SqlFieldHandle请求VO", description = "SqlFieldHandle请求VO")
@ToString
@Setter
@Getter
public class SqlFieldHandleReqVO implements Serializable {

  /**
   * The response VO uses the same value; since the classes differ, this causes no clash.
   */
  private static final long serialVersionUID = -8437209078598613351L;

  /**
   * 主键ID
   */
  @TableId(value = "rule_item_id", type = IdType.AUTO)
  @ApiModelProperty("规则明细ID")
  private Long id;

  @ApiModelProperty("规则明细名称")
  private String sqlFieldName;

  @ApiModelProperty("规则明细组ID")
  private Long conditionId;

  @ApiModelProperty("规则ID")
  private Long ruleId;

  /**
   * Per its description, 0 means invalid and 1 valid, but as an Integer it may be null, and
   * nothing here limits the range.
   */
  @ApiModelProperty("规则状态：0 无效，1有效")
  private Integer status;

  @ApiModelProperty("元数据ID")
  private Long metadataId;

  @ApiModelProperty("元数据字段ID")
  private Long metadataFieldId;

  @ApiModelProperty("元数据字段名称")
  private String fieldName;

  @ApiModelProperty("字段有效性")
  private String fieldEffect;

}
