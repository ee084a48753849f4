/*
 * Request body for both adding and updating a rule field entry in RuleObjectFieldController. Its
 * properties are copied by name into RuleObjectField, so a field here only reaches storage if the
 * entity has a property with the same name and a compatible type. It ties the entry to a rule and
 * a condition group, names the checked field and its path, and holds the check's limits, pattern,
 * message and how it chains to the next rule.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

/**
 * @description: ObjectFieldHandleReqVO请求
 */
@Getter
@Setter
@ToString
@ApiModel(value = "ObjectFieldHandle请求", description = "ObjectFieldHandle请求Vo")
public class ObjectFieldHandleReqVO implements Serializable {

    /**
     * Ignored when copying on update, where it only selects the record to change; on add it is
     * copied into the new entity.
     */
    @ApiModelProperty("字段规则主键")
    private Long id;

    @ApiModelProperty("规则ID")
    private Long ruleId;

    @ApiModelProperty("规则组ID")
    private Long conditionId;

    @ApiModelProperty("执行顺序")
    private Integer sortNo;

    @ApiModelProperty("备注")
    private String comment;

    @ApiModelProperty("字段名称")
    private String fieldName;

    @ApiModelProperty("字段类型")
    private String fieldType;

    @ApiModelProperty("字段数据类型")
    private String dataType;

    @ApiModelProperty("字段路径(JSONPath)")
    private String fieldPath;

    @ApiModelProperty("元数据表-字段精度")
    private String fieldDecimals;

    @ApiModelProperty("字段描述")
    private String fieldComment;

    @ApiModelProperty("字段规则")
    private String ruleType;

    @ApiModelProperty("目标值_字段长度")
    private Integer targetLength;

    @ApiModelProperty("目标值")
    private String targetValue;

    /**
     * Kept as a string, unlike the Integer length limits, so the bounds are not limited to a
     * single numeric type.
     */
    @ApiModelProperty("最大值")
    private String maxValue;

    @ApiModelProperty("最小值")
    private String minValue;

    @ApiModelProperty("最大长度")
    private Integer maxLength;

    @ApiModelProperty("最小长度")
    private Integer minLength;

    @ApiModelProperty("数据格式")
    private String pattern;

    @ApiModelProperty("小数位数校验 ，2 表示必须两位，2,6 表示必须2~6位数据")
    private String decimalPattern;

    @ApiModelProperty("正则表达式")
    private String expression;

    @ApiModelProperty("校验范围")
    private String rangeType;

    @ApiModelProperty("规则之间逻辑关系")
    private String nextRelation;

    @ApiModelProperty("校验消息")
    private String message;

    @ApiModelProperty("是否忽略大小写,默认值为false")
    private Boolean ignoreCase;

    /**
     * Key of the data dictionary the field's values belong to.
     */
    @ApiModelProperty("数据字典KEY")
    private String dictKey;

}
