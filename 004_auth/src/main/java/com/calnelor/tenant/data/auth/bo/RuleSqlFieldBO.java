/*
 * Holds one data-rule item that is tied to a metadata field and table, with its nested field
 * conditions. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.calnelor.tenant.data.auth.bo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * With chained accessors each generated setter returns this, so an item can be built in one
 * expression.
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "RuleItem对象", description = "数据规则明细")
public class RuleSqlFieldBO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "规则明细ID")
    private Long id;

    @ApiModelProperty(value = "规则明细名称")
    private String sqlFieldName;

    @ApiModelProperty(value = "规则明细组ID")
    private Long conditionId;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = "规则状态：0 无效，1有效")
    private Integer status;

    @ApiModelProperty(value = "元数据ID")
    private Long metadataId;

    @ApiModelProperty(value = "元数据字段ID")
    private Long metadataFieldId;

    @ApiModelProperty(value = "元数据字段名称")
    private String fieldName;

    @ApiModelProperty(value = "字段有效性")
    private String fieldEffect;

    @ApiModelProperty(value = "执行顺序")
    private Integer sortNo;

    @ApiModelProperty(value = "表名")
    private String metaDataName;

    /**
     * The generated equals and hashCode compare this nested list element by element, so two items
     * with differently ordered conditions are not equal.
     */
    @ApiModelProperty(value = "sql字段规则明细列表")
    private List<RuleSqlFieldConditionBO> ruleSqlFieldConditions;

}
