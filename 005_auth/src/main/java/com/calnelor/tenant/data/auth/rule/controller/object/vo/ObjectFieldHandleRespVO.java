/*
 * Response body describing one field-level rule attached to a rule object: which field it targets
 * (name, types, JSONPath location, precision), which check applies (rule type with target, range,
 * length, format, regex or dictionary parameters), and how it chains to the next rule. Every value
 * is a plain nullable holder set through the setters, and the inherited auditing data comes from
 * HandleAuditingRespVO. Nothing here validates or converts values; callers fill it and the
 * serializer reads it back through the getters.
 */
package com.calnelor.tenant.data.auth.rule.controller.object.vo;

import com.calnelor.tenant.data.auth.common.vo.HandleAuditingRespVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * RuleObjectField响应返回实体
 *
 */
@ApiModel(value = "ObjectFieldHandle请求", description = "ObjectFieldHandle请求Vo")
public class ObjectFieldHandleRespVO extends HandleAuditingRespVO {

    @ApiModelProperty(value = "字段规则主键")
    private Long id;

    @ApiModelProperty(value = "规则ID")
    private Long ruleId;

    /**
     * Together with ruleId this places the field rule in its group; no check here ties the two ids
     * to each other.
     */
    @ApiModelProperty(value = "规则组ID")
    private Long conditionId;

    /**
     * Boxed Integer, so an unset order stays null rather than 0; anything that sorts on it must
     * handle null.
     */
    @ApiModelProperty(value = "执行顺序")
    private Integer sortNo;

    @ApiModelProperty(value = "备注")
    private String comment;

    @ApiModelProperty(value = "字段名称")
    private String fieldName;

    @ApiModelProperty(value = "字段类型")
    private String fieldType;

    @ApiModelProperty(value = "字段数据类型")
    private String dataType;

    /**
     * Path expression locating the field inside a JSON document, e.g. a nested value rather than a
     * top-level column.
     */
    @ApiModelProperty(value = "字段路径(JSONPath)")
    private String fieldPath;

    @ApiModelProperty(value = "元数据表-字段精度")
    private String fieldDecimals;

    @ApiModelProperty(value = "字段描述")
    private String fieldComment;

    @ApiModelProperty(value = "字段规则")
    private String ruleType;

    @ApiModelProperty(value = "目标值_字段长度")
    private Integer targetLength;

    /**
     * Kept as text whatever the field's dataType is, so a numeric or date target arrives unparsed
     * and must be converted by whoever applies the rule.
     */
    @ApiModelProperty(value = "目标值")
    private String targetValue;

    /**
     * Bounds are strings like targetValue, so comparing "10" and "9" as text would differ from
     * comparing them as numbers; interpret them using dataType.
     */
    @ApiModelProperty(value = "最大值")
    private String maxValue;

    @ApiModelProperty(value = "最小值")
    private String minValue;

    /**
     * Length bounds are boxed Integers, so an absent bound is null rather than 0, letting a reader
     * tell "no limit" apart from "zero".
     */
    @ApiModelProperty(value = "最大长度")
    private Integer maxLength;

    @ApiModelProperty(value = "最小长度")
    private Integer minLength;

    @ApiModelProperty(value = "数据格式")
    private String pattern;

    /**
     * Text such as "2" means exactly two decimal places and "2,6" means between two and six, so a
     * reader must split on the comma to get one or two bounds.
     */
    @ApiModelProperty(value = "小数位数校验 ，2 表示必须两位，2,6 表示必须2~6位数据")
    private String decimalPattern;

    @ApiModelProperty(value = "正则表达式")
    private String expression;

    @ApiModelProperty(value = "校验范围")
    private String rangeType;

    /**
     * Decides how this rule's outcome combines with the next one in sortNo order.
     */
    @ApiModelProperty(value = "规则之间逻辑关系")
    private String nextRelation;

    @ApiModelProperty(value = "校验消息")
    private String message;

    /**
     * Nothing in this class assigns false, so the field starts as null until set; readers must
     * treat null as the documented default.
     */
    @ApiModelProperty(value = "是否忽略大小写,默认值为false")
    private Boolean ignoreCase;

    /**
     * Key used to look up allowed values when the rule checks against a data dictionary.
     */
    @ApiModelProperty(value = "数据字典KEY")
    private String dictKey;

    public Long getId(){
        return id;
    }

    public Long getRuleId(){
        return ruleId;
    }

    public Long getConditionId(){
        return conditionId;
    }

    public Integer getSortNo(){
        return sortNo;
    }

    public String getComment(){
        return comment;
    }

    public String getFieldName(){
        return fieldName;
    }

    public String getFieldType(){
        return fieldType;
    }

    public String getDataType(){
        return dataType;
    }

    public String getFieldPath(){
        return fieldPath;
    }

    public String getFieldDecimals(){
        return fieldDecimals;
    }

    public String getFieldComment(){
        return fieldComment;
    }

    public String getRuleType(){
        return ruleType;
    }

    public Integer getTargetLength(){
        return targetLength;
    }

    public String getTargetValue(){
        return targetValue;
    }

    public String getMaxValue(){
        return maxValue;
    }

    public String getMinValue(){
        return minValue;
    }

    public Integer getMaxLength(){
        return maxLength;
    }

    public Integer getMinLength(){
        return minLength;
    }

    public String getPattern(){
        return pattern;
    }

    public String getDecimalPattern(){
        return decimalPattern;
    }

    public String getExpression(){
        return expression;
    }

    public String getRangeType(){
        return rangeType;
    }

    public String getNextRelation(){
        return nextRelation;
    }

    public String getMessage(){
        return message;
    }

    public Boolean getIgnoreCase(){
        return ignoreCase;
    }

    public String getDictKey(){
        return dictKey;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setRuleId(final Long ruleId) {
        this.ruleId = ruleId;
    }

    public void setConditionId(final Long conditionId) {
        this.conditionId = conditionId;
    }

    public void setSortNo(final Integer sortNo) {
        this.sortNo = sortNo;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }

    public void setFieldName(final String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFieldType(final String fieldType) {
        this.fieldType = fieldType;
    }

    public void setDataType(final String dataType) {
        this.dataType = dataType;
    }

    public void setFieldPath(final String fieldPath) {
        this.fieldPath = fieldPath;
    }

    public void setFieldDecimals(final String fieldDecimals) {
        this.fieldDecimals = fieldDecimals;
    }

    public void setFieldComment(final String fieldComment) {
        this.fieldComment = fieldComment;
    }

    public void setRuleType(final String ruleType) {
        this.ruleType = ruleType;
    }

    public void setTargetLength(final Integer targetLength) {
        this.targetLength = targetLength;
    }

    public void setTargetValue(final String targetValue) {
        this.targetValue = targetValue;
    }

    public void setMaxValue(final String maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(final String minValue) {
        this.minValue = minValue;
    }

    public void setMaxLength(final Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setMinLength(final Integer minLength) {
        this.minLength = minLength;
    }

    public void setPattern(final String pattern) {
        this.pattern = pattern;
    }

    public void setDecimalPattern(final String decimalPattern) {
        this.decimalPattern = decimalPattern;
    }

    public void setExpression(final String expression) {
        this.expression = expression;
    }

    public void setRangeType(final String rangeType) {
        this.rangeType = rangeType;
    }

    public void setNextRelation(final String nextRelation) {
        this.nextRelation = nextRelation;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setIgnoreCase(final Boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }

    public void setDictKey(final String dictKey) {
        this.dictKey = dictKey;
    }

    /**
     * Lists only the fields declared here; the inherited auditing values do not appear because
     * super.toString() is not called, and null fields print as "null".
     */
    public String toString() {
        return "ObjectFieldHandleRespVO(id=" + this.getId() + ", ruleId=" + this.getRuleId() + ", conditionId=" + this.getConditionId() + ", sortNo=" + this.getSortNo() + ", comment=" + this.getComment() + ", fieldName=" + this.getFieldName() + ", fieldType=" + this.getFieldType() + ", dataType=" + this.getDataType() + ", fieldPath=" + this.getFieldPath() + ", fieldDecimals=" + this.getFieldDecimals() + ", fieldComment=" + this.getFieldComment() + ", ruleType=" + this.getRuleType() + ", targetLength=" + this.getTargetLength() + ", targetValue=" + this.getTargetValue() + ", maxValue=" + this.getMaxValue() + ", minValue=" + this.getMinValue() + ", maxLength=" + this.getMaxLength() + ", minLength=" + this.getMinLength() + ", pattern=" + this.getPattern() + ", decimalPattern=" + this.getDecimalPattern() + ", expression=" + this.getExpression() + ", rangeType=" + this.getRangeType() + ", nextRelation=" + this.getNextRelation() + ", message=" + this.getMessage() + ", ignoreCase=" + this.getIgnoreCase() + ", dictKey=" + this.getDictKey() + ")";
    }
}
