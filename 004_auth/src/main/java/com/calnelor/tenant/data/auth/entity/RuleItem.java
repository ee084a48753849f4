/*
 * Holds one detail row of a data rule as a MyBatis-Plus entity bound to td_rule_field. Each row
 * carries the rule and group ids it belongs to, a metadata field reference with an operator and
 * value, a sort number, the operators linking it to neighbouring items, and status, deleted-flag,
 * counter and audit columns. Fluent setters return the same instance so a row can be built in one
 * chained expression. toString, equals and hashCode read all 21 fields through the getters, so two
 * instances are equal only when every column matches, ids and audit values included.
 */
package com.calnelor.tenant.data.auth.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

@TableName(value = "td_rule_field")
@ApiModel(value = "RuleItem对象", description = "数据规则明细")
public class RuleItem implements Serializable {

  /**
   * Kept fixed so serialized instances stay readable after fields are added; change it only to
   * deliberately reject older serialized forms.
   */
  private static final long serialVersionUID = 1L;

  /**
   * ID
   */
  @ApiModelProperty(value = "规则明细ID")
  @TableId(value = "rule_item_id", type = IdType.AUTO)
  private Long ruleItemId;

  /**
   * 名称
   */
  @ApiModelProperty(value = "规则明细名称")
  private String ruleItemName;

  /**
   * 规则明细组ID
   */
  @ApiModelProperty(value = "规则明细组ID")
  private Long ruleConditionId;

  /**
   * 规则ID
   */
  @ApiModelProperty(value = "规则ID")
  private Long ruleId;

  /**
   * 状态：0 无效，1有效
   */
  @ApiModelProperty(value = "规则状态：0 无效，1有效")
  private Integer status;

  /**
   * 创建时间
   */
  @ApiModelProperty(value = "创建时间\t")
  private Date createdDate;

  /**
   * 创建人
   */
  @ApiModelProperty(value = "创建人ID")
  private Long createdById;

  /**
   * 更新时间
   */
  @ApiModelProperty(value = "更新时间")
  private Date updatedDate;

  /**
   * 更新人
   */
  @ApiModelProperty(value = "更新人ID")
  private Long updatedById;

  /**
   * 删除 , 0 未删除 1已经删除
   */
  @ApiModelProperty(value = "删除 , 0 未删除 1已经删除")
  private Boolean deletedStatus;

  /**
   * 乐观锁 ，0 每次加+1
   */
  @ApiModelProperty(value = "乐观锁 ，0 每次加+1")
  private Integer optCounter;

  /**
   * 元数据ID
   */
  @ApiModelProperty(value = "元数据ID")
  private Long metadataId;

  /**
   * 元数据字段ID
   */
  @ApiModelProperty(value = "元数据字段ID")
  private Long metadataFieldId;

  /**
   * 元数据字段名称
   */
  @ApiModelProperty(value = "元数据字段名称")
  private String fieldName;

  /**
   * 字段有效性
   */
  @ApiModelProperty(value = "字段有效性")
  private String fieldEffect;

  /**
   * 操作符
   */
  @ApiModelProperty(value = "操作符")
  private String expOperator;

  /**
   * 表达的值
   */
  @ApiModelProperty(value = "表达的值")
  private String expValue;

  /**
   * 执行顺序
   */
  @ApiModelProperty(value = "执行顺序")
  private Integer sortNo;

  /**
   * 与下一条规则操符
   */
  @ApiModelProperty(value = "与下一条规则操符")
  private String nextOperator;

/**
   * 与上一条规则操作，如空，则上条规则为&关系
   */
  @ApiModelProperty(value = "与上一条规则操作，如空，则上条规则为&关系")
  private String preOperator;

  /**
   * 表名
   */
  @ApiModelProperty(value = "表名")
  private String tableName;


  /**
   * With IdType.AUTO the database generates this key on insert, so it is null on a freshly built
   * item until MyBatis-Plus writes the generated value back after the insert.
   */
  public Long getRuleItemId() {
    return ruleItemId;
  }

  public String getRuleItemName() {
    return ruleItemName;
  }

  public Long getRuleConditionId() {
    return ruleConditionId;
  }

  public Long getRuleId() {
    return ruleId;
  }

  /**
   * Boxed Integer that may be null when the column or the builder left it unset, so callers
   * comparing it with an int must check for null before unboxing.
   */
  public Integer getStatus() {
    return status;
  }

  /**
   * Returns the stored Date object itself, not a copy, so a caller that mutates it also changes
   * this entity's equals and hashCode results.
   */
  public Date getCreatedDate() {
    return createdDate;
  }

  public Long getCreatedById() {
    return createdById;
  }

  public Date getUpdatedDate() {
    return updatedDate;
  }

  public Long getUpdatedById() {
    return updatedById;
  }

  /**
   * Boxed Boolean that can be null; writing if (item.getDeletedStatus()) throws
   * NullPointerException on unboxing when the flag was never set.
   */
  public Boolean getDeletedStatus() {
    return deletedStatus;
  }

  /**
   * Nothing in this class increments the counter; its value changes only through setOptCounter or
   * whatever the persistence layer writes into it.
   */
  public Integer getOptCounter() {
    return optCounter;
  }

  public Long getMetadataId() {
    return metadataId;
  }

  public Long getMetadataFieldId() {
    return metadataFieldId;
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getFieldEffect() {
    return fieldEffect;
  }

  /**
   * The operator is held as a free-form string with no parsing or validation here; interpreting it
   * together with expValue is left to the code that consumes the item.
   */
  public String getExpOperator() {
    return expOperator;
  }

  public String getExpValue() {
    return expValue;
  }

  /**
   * Nullable Integer, so sorting items by this value needs an explicit rule for nulls, or Integer
   * comparison will throw.
   */
  public Integer getSortNo() {
    return sortNo;
  }

  public String getNextOperator() {
    return nextOperator;
  }

  /**
   * No check here ties preOperator to the previous item's nextOperator; the two are stored
   * independently and can disagree.
   */
  public String getPreOperator() {
    return preOperator;
  }

  public String getTableName() {
    return tableName;
  }

  /**
   * Every setter assigns the argument and returns this, allowing calls such as new
   * RuleItem().setRuleId(1L).setSortNo(2); null is accepted by all of them.
   */
  public RuleItem setRuleItemId(final Long ruleItemId) {
    this.ruleItemId = ruleItemId;
    return this;
  }

  public RuleItem setRuleItemName(final String ruleItemName) {
    this.ruleItemName = ruleItemName;
    return this;
  }

  public RuleItem setRuleConditionId(final Long ruleConditionId) {
    this.ruleConditionId = ruleConditionId;
    return this;
  }

  public RuleItem setRuleId(final Long ruleId) {
    this.ruleId = ruleId;
    return this;
  }

  public RuleItem setStatus(final Integer status) {
    this.status = status;
    return this;
  }

  /**
   * Stores the caller's Date reference without copying, so later changes to that Date object show
   * through this entity.
   */
  public RuleItem setCreatedDate(final Date createdDate) {
    this.createdDate = createdDate;
    return this;
  }

  public RuleItem setCreatedById(final Long createdById) {
    this.createdById = createdById;
    return this;
  }

  public RuleItem setUpdatedDate(final Date updatedDate) {
    this.updatedDate = updatedDate;
    return this;
  }

  public RuleItem setUpdatedById(final Long updatedById) {
    this.updatedById = updatedById;
    return this;
  }

  /**
   * Accepts null as well as true and false, so the flag has three possible states in memory even
   * though the column describes only two.
   */
  public RuleItem setDeletedStatus(final Boolean deletedStatus) {
    this.deletedStatus = deletedStatus;
    return this;
  }

  public RuleItem setOptCounter(final Integer optCounter) {
    this.optCounter = optCounter;
    return this;
  }

  public RuleItem setMetadataId(final Long metadataId) {
    this.metadataId = metadataId;
    return this;
  }

  public RuleItem setMetadataFieldId(final Long metadataFieldId) {
    this.metadataFieldId = metadataFieldId;
    return this;
  }

  public RuleItem setFieldName(final String fieldName) {
    this.fieldName = fieldName;
    return this;
  }

  public RuleItem setFieldEffect(final String fieldEffect) {
    this.fieldEffect = fieldEffect;
    return this;
  }

  public RuleItem setExpOperator(final String expOperator) {
    this.expOperator = expOperator;
    return this;
  }

  public RuleItem setExpValue(final String expValue) {
    this.expValue = expValue;
    return this;
  }

  public RuleItem setSortNo(final Integer sortNo) {
    this.sortNo = sortNo;
    return this;
  }

  public RuleItem setNextOperator(final String nextOperator) {
    this.nextOperator = nextOperator;
    return this;
  }

  public RuleItem setPreOperator(final String preOperator) {
    this.preOperator = preOperator;
    return this;
  }

  public RuleItem setTableName(final String tableName) {
    this.tableName = tableName;
    return this;
  }

  /**
   * Lists all 21 fields in declaration order; null fields print as "null", and Dates print through
   * Date.toString in the JVM's default time zone.
   */
  @Override
  public String toString() {
    // Values come through the getters rather than the fields, so a subclass overriding a getter
    // also changes this output.
    return "RuleItem(ruleItemId=" + this.getRuleItemId() + ", ruleItemName=" + this
        .getRuleItemName() + ", ruleConditionId=" + this.getRuleConditionId() + ", ruleId=" + this
        .getRuleId() + ", status=" + this.getStatus() + ", createdDate=" + this
        .getCreatedDate() + ", createdById=" + this.getCreatedById() + ", updatedDate=" + this
        .getUpdatedDate() + ", updatedById=" + this.getUpdatedById() + ", deletedStatus=" + this
        .getDeletedStatus() + ", optCounter=" + this.getOptCounter() + ", metadataId=" + this
        .getMetadataId() + ", metadataFieldId=" + this.getMetadataFieldId() + ", fieldName=" + this
        .getFieldName() + ", fieldEffect=" + this.getFieldEffect() + ", expOperator=" + this
        .getExpOperator() + ", expValue=" + this.getExpValue() + ", sortNo=" + this.getSortNo()
        + ", nextOperator=" + this.getNextOperator() + ", preOperator=" + this.getPreOperator()
        + ", tableName=" + this.getTableName() + ")";
  }

  /**
   * Value equality over every field, including the generated id, audit dates and counter; two
   * items that differ only in optCounter, for example 0 and 1, are not equal.
   */
  @Override
  public boolean equals(final Object o) {
    // Identity shortcut: the same instance is equal without comparing any field.
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false here instead of throwing.
    if (!(o instanceof RuleItem)) {
      return false;
    }
    final RuleItem other = (RuleItem) o;
    // Asks the other object whether it accepts this one; a subclass that overrides canEqual
    // refuses a plain RuleItem, keeping equals symmetric in both directions.
    if (!other.canEqual((Object) this)) {
      return false;
    }
    // Each field uses the same null-safe rule: both null counts as equal, exactly one null as
    // unequal, otherwise the value's own equals decides.
    final Object this$ruleItemId = this.getRuleItemId();
    final Object other$ruleItemId = other.getRuleItemId();
    if (this$ruleItemId == null ? other$ruleItemId != null
        : !this$ruleItemId.equals(other$ruleItemId)) {
      return false;
    }
    final Object this$ruleItemName = this.getRuleItemName();
    final Object other$ruleItemName = other.getRuleItemName();
    if (this$ruleItemName == null ? other$ruleItemName != null
        : !this$ruleItemName.equals(other$ruleItemName)) {
      return false;
    }
    final Object this$ruleConditionId = this.getRuleConditionId();
    final Object other$ruleConditionId = other.getRuleConditionId();
    if (this$ruleConditionId == null ? other$ruleConditionId != null
        : !this$ruleConditionId.equals(other$ruleConditionId)) {
      return false;
    }
    final Object this$ruleId = this.getRuleId();
    final Object other$ruleId = other.getRuleId();
    if (this$ruleId == null ? other$ruleId != null : !this$ruleId.equals(other$ruleId)) {
      return false;
    }
    final Object this$status = this.getStatus();
    final Object other$status = other.getStatus();
    if (this$status == null ? other$status != null : !this$status.equals(other$status)) {
      return false;
    }
    // Date.equals compares the millisecond instant, so two dates printed alike but differing by
    // milliseconds are unequal.
    final Object this$createdDate = this.getCreatedDate();
    final Object other$createdDate = other.getCreatedDate();
    if (this$createdDate == null ? other$createdDate != null
        : !this$createdDate.equals(other$createdDate)) {
      return false;
    }
    final Object this$createdById = this.getCreatedById();
    final Object other$createdById = other.getCreatedById();
    if (this$createdById == null ? other$createdById != null
        : !this$createdById.equals(other$createdById)) {
      return false;
    }
    final Object this$updatedDate = this.getUpdatedDate();
    final Object other$updatedDate = other.getUpdatedDate();
    if (this$updatedDate == null ? other$updatedDate != null
        : !this$updatedDate.equals(other$updatedDate)) {
      return false;
    }
    final Object this$updatedById = this.getUpdatedById();
    final Object other$updatedById = other.getUpdatedById();
    if (this$updatedById == null ? other$updatedById != null
        : !this$updatedById.equals(other$updatedById)) {
      return false;
    }
    final Object this$deletedStatus = this.getDeletedStatus();
    final Object other$deletedStatus = other.getDeletedStatus();
    if (this$deletedStatus == null ? other$deletedStatus != null
        : !this$deletedStatus.equals(other$deletedStatus)) {
      return false;
    }
    final Object this$optCounter = this.getOptCounter();
    final Object other$optCounter = other.getOptCounter();
    if (this$optCounter == null ? other$optCounter != null
        : !this$optCounter.equals(other$optCounter)) {
      return false;
    }
    final Object this$metadataId = this.getMetadataId();
    final Object other$metadataId = other.getMetadataId();
    if (this$metadataId == null ? other$metadataId != null
        : !this$metadataId.equals(other$metadataId)) {
      return false;
    }
    final Object this$metadataFieldId = this.getMetadataFieldId();
    final Object other$metadataFieldId = other.getMetadataFieldId();
    if (this$metadataFieldId == null ? other$metadataFieldId != null
        : !this$metadataFieldId.equals(other$metadataFieldId)) {
      return false;
    }
    final Object this$fieldName = this.getFieldName();
    final Object other$fieldName = other.getFieldName();
    if (this$fieldName == null ? other$fieldName != null
        : !this$fieldName.equals(other$fieldName)) {
      return false;
    }
    final Object this$fieldEffect = this.getFieldEffect();
    final Object other$fieldEffect = other.getFieldEffect();
    if (this$fieldEffect == null ? other$fieldEffect != null
        : !this$fieldEffect.equals(other$fieldEffect)) {
      return false;
    }
    final Object this$expOperator = this.getExpOperator();
    final Object other$expOperator = other.getExpOperator();
    if (this$expOperator == null ? other$expOperator != null
        : !this$expOperator.equals(other$expOperator)) {
      return false;
    }
    final Object this$expValue = this.getExpValue();
    final Object other$expValue = other.getExpValue();
    if (this$expValue == null ? other$expValue != null
        : !this$expValue.equals(other$expValue)) {
      return false;
    }
    final Object this$sortNo = this.getSortNo();
    final Object other$sortNo = other.getSortNo();
    if (this$sortNo == null ? other$sortNo != null : !this$sortNo.equals(other$sortNo)) {
      return false;
    }
    final Object this$nextOperator = this.getNextOperator();
    final Object other$nextOperator = other.getNextOperator();
    if (this$nextOperator == null ? other$nextOperator != null
        : !this$nextOperator.equals(other$nextOperator)) {
      return false;
    }
    final Object this$preOperator = this.getPreOperator();
    final Object other$preOperator = other.getPreOperator();
    if (this$preOperator == null ? other$preOperator != null
        : !this$preOperator.equals(other$preOperator)) {
      return false;
    }
    final Object this$tableName = this.getTableName();
    final Object other$tableName = other.getTableName();
    if (this$tableName == null ? other$tableName != null
        : !this$tableName.equals(other$tableName)) {
      return false;
    }
    // Reached only after all 21 field comparisons matched.
    return true;
  }

  /**
   * Subclasses that add state are expected to override this with their own instanceof test so
   * parent and child instances never compare equal.
   */
  protected boolean canEqual(final Object other) {
    return other instanceof RuleItem;
  }

  /**
   * Hashes the same 21 fields in the same order as equals, so equal items always produce equal
   * hash codes.
   */
  @Override
  public int hashCode() {
    // Each step multiplies by 59 and adds the field's hash, or 43 for null; with every field null
    // the first two steps give 1*59+43=102 and 102*59+43=6061, and the int result later wraps
    // around without error.
    final int PRIME = 59;
    int result = 1;
    // Long.hashCode of a small id equals the id itself, so an id of 5 gives 1*59+5=64 after the
    // first step, while an unsaved item with a null id gives 102; the hash therefore changes once
    // the database assigns the key.
    final Object $ruleItemId = this.getRuleItemId();
    // Because every field feeds the hash, mutating an item already stored in a HashSet or used as
    // a HashMap key leaves it in the wrong bucket where lookups no longer find it.
    result = result * PRIME + ($ruleItemId == null ? 43 : $ruleItemId.hashCode());
    final Object $ruleItemName = this.getRuleItemName();
    result = result * PRIME + ($ruleItemName == null ? 43 : $ruleItemName.hashCode());
    final Object $ruleConditionId = this.getRuleConditionId();
    result = result * PRIME + ($ruleConditionId == null ? 43 : $ruleConditionId.hashCode());
    final Object $ruleId = this.getRuleId();
    result = result * PRIME + ($ruleId == null ? 43 : $ruleId.hashCode());
    final Object $status = this.getStatus();
    result = result * PRIME + ($status == null ? 43 : $status.hashCode());
    final Object $createdDate = this.getCreatedDate();
    result = result * PRIME + ($createdDate == null ? 43 : $createdDate.hashCode());
    final Object $createdById = this.getCreatedById();
    result = result * PRIME + ($createdById == null ? 43 : $createdById.hashCode());
    final Object $updatedDate = this.getUpdatedDate();
    result = result * PRIME + ($updatedDate == null ? 43 : $updatedDate.hashCode());
    final Object $updatedById = this.getUpdatedById();
    result = result * PRIME + ($updatedById == null ? 43 : $updatedById.hashCode());
    final Object $deletedStatus = this.getDeletedStatus();
    // Boolean contributes 1231 for true and 1237 for false, so the three states of deletedStatus,
    // null included, hash differently.
    result = result * PRIME + ($deletedStatus == null ? 43 : $deletedStatus.hashCode());
    final Object $optCounter = this.getOptCounter();
    result = result * PRIME + ($optCounter == null ? 43 : $optCounter.hashCode());
    final Object $metadataId = this.getMetadataId();
    result = result * PRIME + ($metadataId == null ? 43 : $metadataId.hashCode());
    final Object $metadataFieldId = this.getMetadataFieldId();
    result = result * PRIME + ($metadataFieldId == null ? 43 : $metadataFieldId.hashCode());
    final Object $fieldName = this.getFieldName();
    result = result * PRIME + ($fieldName == null ? 43 : $fieldName.hashCode());
    final Object $fieldEffect = this.getFieldEffect();
    result = result * PRIME + ($fieldEffect == null ? 43 : $fieldEffect.hashCode());
    final Object $expOperator = this.getExpOperator();
    result = result * PRIME + ($expOperator == null ? 43 : $expOperator.hashCode());
    final Object $expValue = this.getExpValue();
    result = result * PRIME + ($expValue == null ? 43 : $expValue.hashCode());
    final Object $sortNo = this.getSortNo();
    result = result * PRIME + ($sortNo == null ? 43 : $sortNo.hashCode());
    final Object $nextOperator = this.getNextOperator();
    result = result * PRIME + ($nextOperator == null ? 43 : $nextOperator.hashCode());
    final Object $preOperator = this.getPreOperator();
    result = result * PRIME + ($preOperator == null ? 43 : $preOperator.hashCode());
    final Object $tableName = this.getTableName();
    result = result * PRIME + ($tableName == null ? 43 : $tableName.hashCode());
    // The total depends on field order, so reordering these lines changes hash values without
    // affecting equality.
    return result;
  }
}
