/*
 * Maps one row of td_rule_sql_field, which ties a rule and its condition to a metadata field and
 * its column name, with a status flag and an execution order. Lombok generates getters, setters
 * that return the object for chaining, and a toString. Its equals and hashCode compare only the
 * fields declared in this class.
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
 * RuleItem
 */

@TableName("td_rule_sql_field")
@ApiModel(value = "RuleItem对象", description = "数据规则明细")
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
@ToString
public class RuleSqlField extends AbstractVersionEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The database generates this key on insert (IdType.AUTO), so a newly built object has no id
     * until it is saved.
     */
    @ApiModelProperty("规则明细ID")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty("规则明细名称")
    private String sqlFieldName;
    /**
     * 规则明细组ID
     */
    @ApiModelProperty("规则明细组ID")
    private Long conditionId;

    @ApiModelProperty("规则ID")
    private Long ruleId;

    /**
     * Per its annotation, 0 marks the entry as invalid and 1 as valid; the Integer type also
     * allows null and other values.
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

    @ApiModelProperty("执行顺序")
    private Integer sortNo;


    /**
     * Being transient, the table name is left out of Java serialization, so a deserialized copy
     * has it null.
     */
    @ApiModelProperty("表名")
    private transient String metaDataName ;

}
