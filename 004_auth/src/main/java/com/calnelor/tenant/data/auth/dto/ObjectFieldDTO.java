/*
 * Describes one field-level check used by object-based rules. The field is located by a JSONPath
 * and tested by the chosen rule type against a target, bounds, lengths, a pattern, decimals or a
 * regular expression, and the check reports the given message. Each check links to its rule and
 * condition, is ordered by sortNo, and chains to the next check through nextRelation.
 */
package com.calnelor.tenant.data.auth.dto;

import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;
import com.calnelor.tenant.data.domain.rule.RelationType;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ObjectFieldDTO implements Serializable {

    private static final long serialVersionUID = -1865395723943075469L;

    @ApiModelProperty("字段规则主键")
    private Long id;

    private Long ruleId;

    private Long conditionId;

    @ApiModelProperty("执行顺序")
    private Integer sortNo;

    @ApiModelProperty("备注")
    private String comment;

    @ApiModelProperty("对象代码")
    private String objectCode;

    @ApiModelProperty("字典名称")
    private String fieldName;

    @ApiModelProperty("字段数据类型")
    private String fieldType;

    @ApiModelProperty("字段路径(JSONPath)")
    private String fieldPath;

    @ApiModelProperty("元数据表-字段精度")
    private String fieldDecimals;

    @ApiModelProperty("字段描述")
    private String fieldComment;

    @ApiModelProperty("字段规则")
    private ObjectRuleType ruleType;

    @ApiModelProperty("目标值_字段长度")
    private Integer targetLength;

    @ApiModelProperty("目标值")
    private String targetValue;

    /**
     * Bounds are held as text, and this class does no parsing of them.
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
    private String decimal;

    @ApiModelProperty("正则表达式")
    private String expression;

    @ApiModelProperty("校验范围")
    private RangeType rangeType;

    @ApiModelProperty("规则之间逻辑关系")
    private RelationType nextRelation;

    @ApiModelProperty("校验消息")
    private String message;

    /**
     * There is no initializer, so this stays null until set; because it is a Boolean wrapper,
     * Lombok generates getIgnoreCase rather than isIgnoreCase.
     */
    @ApiModelProperty("是否忽略大小写,默认为false")
    private Boolean ignoreCase;

    /**
     * Included in the Lombok toString output, like every other field here.
     */
    private DataDictionary dataDictionary;

}
