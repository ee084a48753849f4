/*
 * A MyBatis-Plus entity mapped to table td_rule_object_field, where each row holds one validation
 * rule for one field of an object. The row is tied to a rule and a condition by ID, ordered by
 * sortNo, and carries the constraint values and message. Lombok generates the getters and setters,
 * and the setters return this so calls can be chained.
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
import lombok.experimental.Accessors;

import java.io.Serializable;

/**
 * Because callSuper is false, equals and hashCode compare only the fields declared here and ignore
 * those inherited from AbstractVersionEntity.
 */
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = false)
@TableName("td_rule_object_field")
@ApiModel(value="RuleObjectField对象", description="对象字段校验规则存储")
public class RuleObjectField extends AbstractVersionEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class keeps
     * compatible changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With IdType.AUTO the key is left null before insert and the database column generates it.
     */
    @ApiModelProperty(value = "字段规则主键")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    @ApiModelProperty(value = "规则组ID")
    private Long conditionId;

    @ApiModelProperty(value = "执行顺序")
    private Integer sortNo;

    @ApiModelProperty(value = "备注")
    private String comment;

    @ApiModelProperty(value = "对象代码")
    private String objectCode;

    @ApiModelProperty(value = "字段名称")
    private String fieldName;

    @ApiModelProperty(value = "字段类型")
    private String fieldType;

    @ApiModelProperty(value = "字段数据类型")
    private String dataType;

    @ApiModelProperty(value = "字段路径(JSONPath)")
    private String fieldPath;

    @ApiModelProperty(value = "元数据表-字段精度")
    private String fieldDecimals;

    @ApiModelProperty(value = "字段描述")
    private String fieldComment;

    @ApiModelProperty(value = "字段规则")
    private String ruleType;

    /**
     * The length and limit fields use Integer rather than int, so an unset limit is null instead
     * of zero.
     */
    @ApiModelProperty(value = "目标值_字段长度")
    private Integer targetLength;

    @ApiModelProperty(value = "目标值")
    private String targetValue;

    @ApiModelProperty(value = "最大值")
    private String maxValue;

    @ApiModelProperty(value = "最小值")
    private String minValue;

    @ApiModelProperty(value = "最大长度")
    private Integer maxLength;

    @ApiModelProperty(value = "最小长度")
    private Integer minLength;

    @ApiModelProperty(value = "数据格式")
    private String pattern;

    @ApiModelProperty(value = "小数位数校验 ，2 表示必须两位，2,6 表示必须2~6位数据")
    private String decimalPattern;

    @ApiModelProperty(value = "正则表达式")
    private String expression;

    @ApiModelProperty(value = "校验范围")
    private String rangeType;

    @ApiModelProperty(value = "规则之间逻辑关系")
    private String nextRelation;

    @ApiModelProperty(value = "校验消息")
    private String message;

    /**
     * The field has no initializer, so it stays null until set, even though its description names
     * false as the default.
     */
    @ApiModelProperty(value = "是否忽略大小写,默认值为false")
    private Boolean ignoreCase;

    @ApiModelProperty(value = "数据字典KEY")
    private String dictKey;

}
