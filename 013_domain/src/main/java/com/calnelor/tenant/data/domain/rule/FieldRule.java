/*
 * Describes one validation rule on a table column: where the column lives (schema, table, path,
 * type), which check applies through ruleType, and that check's parameters such as bounds,
 * lengths, pattern, expression or target value, plus a message and the relation to the next rule.
 * Constructors fill the location and Lombok accessors the rest. Equality and hashing cover the
 * rule's identifiers and check parameters but not its location, which decides how instances merge
 * in the sets held by Condition and Rule.
 */
package com.calnelor.tenant.data.domain.rule;

import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@ToString
public class FieldRule extends Field implements  Serializable{
    private static final long serialVersionUID = 4959613631481820197L;

    // sql fields
    private Long fieldRuleId;
    private Long ruleItemRule;
    private Long ruleId;
    private Long conditionId;
    protected  String schema;
    protected String tableName;
    protected String fieldName;
    protected String fieldType;
    /**
     * The column's Java type; Class is serializable, so it is written out with the rest of the
     * object.
     */
    private Class<?> dataType ;
    protected String fieldPath;
    protected  Boolean required;
    protected String fieldDecimals;
    private String fieldComment;

    // rule
    private RuleType ruleType ;
    /**
     * Shadows the inherited Field.sortNo: the generated getSortNo here overrides Field's, so
     * getSortNo, equals and hashCode read this field while Field's own value stays separate.
     */
    private Integer sortNo ;
    // length rule
    private Integer length ;

    // verify  equals
    private String targetValue ;
    // range
    private Object maxValue ;
    private Object minValue ;
    // length
    private Integer maxLength ;
    private Integer minLength ;
    //regex
    private String pattern ;
    // decimal
    private String decimal;
    // notNull
    private Boolean notNull = Boolean.TRUE;
    //match
    private String expression ;
    // range
    private Range range ;
    private Relation nextRelation ;
    private String message;
    private Boolean ignoreCase ;
    private DataDictionary dataDictionary ;
    protected  String defaultValue = null;

    /**
     * Delegates table and column to the two-argument constructor, which also sets ignoreCase to
     * false, then sets the inherited meta field name and the rule id.
     */
    public FieldRule(String tableName, String fieldName,String metaFiledName,Long fieldRuleId) {
        this(tableName,fieldName);
        this.metaFiledName = metaFiledName;
        this.fieldRuleId = fieldRuleId;
    }

    public FieldRule(String tableName, String fieldName) {
        this.tableName = tableName;
        this.fieldName = fieldName;
        this.ignoreCase = Boolean.FALSE;
    }
    /**
     * Leaves every field at its declared default: notNull TRUE, defaultValue null and ignoreCase
     * null, which getIgnoreCase still reports as false.
     */
    public FieldRule() {

    }

    /**
     * Never null (an unset value reads as false), so equals and hashCode can unbox it without a
     * check.
     */
    public Boolean getIgnoreCase () {
        return Boolean.TRUE.equals(ignoreCase);
    }

    /**
     * Compares ignoreCase plus the ids, comment, type, sort number and check parameters
     * null-safely; ruleId, conditionId, schema, table, column, path, types, required,
     * fieldDecimals, dictionary, default value and all Field members are left out, so rules
     * differing only there are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldRule)) {
            return false;
        }
        FieldRule fieldRule = (FieldRule) o;
        // getIgnoreCase never yields null, so no null guard is needed before equals.
        if (!getIgnoreCase().equals(fieldRule.getIgnoreCase())) {
            return false;
        }
        if (getFieldRuleId() != null ? !getFieldRuleId().equals(fieldRule.getFieldRuleId())
                : fieldRule.getFieldRuleId() != null) {
            return false;
        }
        if (getRuleItemRule() != null ? !getRuleItemRule().equals(fieldRule.getRuleItemRule())
                : fieldRule.getRuleItemRule() != null) {
            return false;
        }
        if (getFieldComment() != null ? !getFieldComment().equals(fieldRule.getFieldComment())
                : fieldRule.getFieldComment() != null) {
            return false;
        }
        if (getRuleType() != null ? !getRuleType().equals(fieldRule.getRuleType()) : fieldRule.getRuleType() != null) {
            return false;
        }
        if (getSortNo() != null ? !getSortNo().equals(fieldRule.getSortNo()) : fieldRule.getSortNo() != null) {
            return false;
        }
        if (getLength() != null ? !getLength().equals(fieldRule.getLength()) : fieldRule.getLength() != null) {
            return false;
        }
        if (getTargetValue() != null ? !getTargetValue().equals(fieldRule.getTargetValue())
                : fieldRule.getTargetValue() != null) {
            return false;
        }
        if (getMaxValue() != null ? !getMaxValue().equals(fieldRule.getMaxValue()) : fieldRule.getMaxValue() != null) {
            return false;
        }
        if (getMinValue() != null ? !getMinValue().equals(fieldRule.getMinValue()) : fieldRule.getMinValue() != null) {
            return false;
        }
        if (getMaxLength() != null ? !getMaxLength().equals(fieldRule.getMaxLength()) : fieldRule.getMaxLength() != null) {
            return false;
        }
        if (getMinLength() != null ? !getMinLength().equals(fieldRule.getMinLength()) : fieldRule.getMinLength() != null) {
            return false;
        }
        if (getPattern() != null ? !getPattern().equals(fieldRule.getPattern()) : fieldRule.getPattern() != null) {
            return false;
        }
        if (getDecimal() != null ? !getDecimal().equals(fieldRule.getDecimal()) : fieldRule.getDecimal() != null) {
            return false;
        }
        if (getNotNull() != null ? !getNotNull().equals(fieldRule.getNotNull()) : fieldRule.getNotNull() != null) {
            return false;
        }
        if (getExpression() != null ? !getExpression().equals(fieldRule.getExpression())
                : fieldRule.getExpression() != null) {
            return false;
        }
        if (getRange() != null ? !getRange().equals(fieldRule.getRange()) : fieldRule.getRange() != null) {
            return false;
        }
        if (getNextRelation() != null ? !getNextRelation().equals(fieldRule.getNextRelation())
                : fieldRule.getNextRelation() != null) {
            return false;
        }
        return getMessage() != null ? getMessage().equals(fieldRule.getMessage()) : fieldRule.getMessage() == null;
    }

    /**
     * Hashes exactly the fields equals compares, with ignoreCase folded in last as 1 or 0. For a
     * fresh FieldRule() only notNull is set (Boolean.TRUE hashes to 1231); five more
     * multiplications by 31 give 35242484881, which wraps in int arithmetic to 882746513.
     */
    @Override
    public int hashCode() {
        int result = getFieldRuleId() != null ? getFieldRuleId().hashCode() : 0;
        result = 31 * result + (getRuleItemRule() != null ? getRuleItemRule().hashCode() : 0);
        result = 31 * result + (getFieldComment() != null ? getFieldComment().hashCode() : 0);
        result = 31 * result + (getRuleType() != null ? getRuleType().hashCode() : 0);
        result = 31 * result + (getSortNo() != null ? getSortNo().hashCode() : 0);
        result = 31 * result + (getLength() != null ? getLength().hashCode() : 0);
        result = 31 * result + (getTargetValue() != null ? getTargetValue().hashCode() : 0);
        result = 31 * result + (getMaxValue() != null ? getMaxValue().hashCode() : 0);
        result = 31 * result + (getMinValue() != null ? getMinValue().hashCode() : 0);
        result = 31 * result + (getMaxLength() != null ? getMaxLength().hashCode() : 0);
        result = 31 * result + (getMinLength() != null ? getMinLength().hashCode() : 0);
        result = 31 * result + (getPattern() != null ? getPattern().hashCode() : 0);
        result = 31 * result + (getDecimal() != null ? getDecimal().hashCode() : 0);
        result = 31 * result + (getNotNull() != null ? getNotNull().hashCode() : 0);
        result = 31 * result + (getExpression() != null ? getExpression().hashCode() : 0);
        result = 31 * result + (getRange() != null ? getRange().hashCode() : 0);
        result = 31 * result + (getNextRelation() != null ? getNextRelation().hashCode() : 0);
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + (getIgnoreCase().booleanValue() ? 1 : 0);
        return result;
    }
}
