/*
 * Maps a row of td_data_dict_item, one entry of a dictionary, for MyBatis-Plus with audit,
 * logical-delete and optimistic-lock columns inherited from AbstractVersionEntity. dictId holds
 * the owning dictionary's ID, itemSortNo its display order and dictItemDefault whether it is the
 * default entry. Setters chain by returning this, and equals and hashCode cover the eight fields
 * declared here.
 */
package com.calnelor.tenant.data.auth.dictionary.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.calnelor.tenant.data.auth.common.AbstractVersionEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

/**
 *@description: 数据字典明细表 
 */
@ApiModel(value = "DataDictItem对象", description = "")
@TableName("td_data_dict_item")
public class DataDictItem extends AbstractVersionEntity implements Serializable {

	/**
	 * No column is named, so MyBatis-Plus maps the field by its own name; IdType.NONE defers to
	 * the global ID strategy.
	 */
	@ApiModelProperty(value = "数据字典明细ID")
	@TableId(type = IdType.NONE)
	private Long id;

	@ApiModelProperty(value = "数据字典ID")
	private Long dictId;

	@ApiModelProperty(value = "数据字典KEY")
	private String dictItemKey;

	@ApiModelProperty(value = "数据字典VALUE")
	private String dictItemValue;





	/**
	 * Documented as 0 not default, 1 default; nothing here limits how many entries of one
	 * dictionary are default.
	 */
	@ApiModelProperty(value = "数据字典默认值 0 非默认 1 默认")
	private Boolean dictItemDefault;


	/**
	 * Sort position; may be null, and no uniqueness or range is checked here.
	 */
	@ApiModelProperty(value = "数据字典显示顺序")
	private Integer itemSortNo;


	@ApiModelProperty(value = "状态：1 正常，0 停用")
	private Boolean status;


	@ApiModelProperty(value = "备注")
	private String comment;


	public Long getId() {
		return id;
	}

	public Long getDictId() {
		return dictId;
	}

	public String getDictItemKey() {
		return dictItemKey;
	}

	public String getDictItemValue() {
		return dictItemValue;
	}

	public Boolean getDictItemDefault() {
		return dictItemDefault;
	}

	public Integer getItemSortNo() {
		return itemSortNo;
	}

	public Boolean getStatus() {
		return status;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Setters store values unchanged, null included, and return this, e.g. new
	 * DataDictItem().setDictId(d).setItemSortNo(1).
	 */
	public DataDictItem setId(Long id) {
		this.id = id;
		return this;
	}

	public DataDictItem setDictId(Long dictId) {
		this.dictId = dictId;
		return this;
	}

	public DataDictItem setDictItemKey(String dictItemKey) {
		this.dictItemKey = dictItemKey;
		return this;
	}

	public DataDictItem setDictItemValue(String dictItemValue) {
		this.dictItemValue = dictItemValue;
		return this;
	}

	public DataDictItem setDictItemDefault(Boolean dictItemDefault) {
		this.dictItemDefault = dictItemDefault;
		return this;
	}

	public DataDictItem setItemSortNo(Integer itemSortNo) {
		this.itemSortNo = itemSortNo;
		return this;
	}

	public DataDictItem setStatus(Boolean status) {
		this.status = status;
		return this;
	}

	public DataDictItem setComment(String comment) {
		this.comment = comment;
		return this;
	}

	/**
	 * Prints the eight declared fields only; inherited audit and version values are left out.
	 */
	@Override
	public String toString() {
		return "DataDictItem(" +
				"id=" + getId() +
				", dictId=" + getDictId() +
				", dictItemKey=" + getDictItemKey() +
				", dictItemValue=" + getDictItemValue() +
				", dictItemDefault=" + getDictItemDefault() +
				", itemSortNo=" + getItemSortNo() +
				", status=" + getStatus() +
				", comment=" + getComment() +
				")";
	}

	/**
	 * Same order as in DataDict: identity, type test, canEqual on the other object, then a
	 * null-safe comparison of each field.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DataDictItem)) return false;
		final DataDictItem other = (DataDictItem) o;
		if (!other.canEqual((Object) this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Two null ids match, so unsaved items with equal content compare equal.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$dictId = this.getDictId();
		final Object other$dictId = other.getDictId();
		if (this$dictId == null ? other$dictId != null : !this$dictId.equals(other$dictId)) return false;
		final Object this$dictItemKey = this.getDictItemKey();
		final Object other$dictItemKey = other.getDictItemKey();
		if (this$dictItemKey == null ? other$dictItemKey != null : !this$dictItemKey.equals(other$dictItemKey))
			return false;
		final Object this$dictItemValue = this.getDictItemValue();
		final Object other$dictItemValue = other.getDictItemValue();
		if (this$dictItemValue == null ? other$dictItemValue != null : !this$dictItemValue.equals(other$dictItemValue))
			return false;
		final Object this$dictItemDefault = this.getDictItemDefault();
		final Object other$dictItemDefault = other.getDictItemDefault();
		// Boolean comparison: null, true and false are three distinct values here.
		if (this$dictItemDefault == null ? other$dictItemDefault != null : !this$dictItemDefault.equals(other$dictItemDefault))
			return false;
		final Object this$itemSortNo = this.getItemSortNo();
		final Object other$itemSortNo = other.getItemSortNo();
		if (this$itemSortNo == null ? other$itemSortNo != null : !this$itemSortNo.equals(other$itemSortNo))
			return false;
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
		final Object this$comment = this.getComment();
		final Object other$comment = other.getComment();
		if (this$comment == null ? other$comment != null : !this$comment.equals(other$comment)) return false;
		// Inherited columns such as optCounter play no part, so two copies at different versions
		// still compare equal.
		return true;
	}

	/**
	 * Matches any DataDictItem, subclasses included, unless a subclass overrides it.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof DataDictItem;
	}

	/**
	 * Combines the same eight fields as equals, so equal items always get equal hashes.
	 */
	@Override
	public int hashCode() {
		// Each field multiplies the running value by 59 and adds its hash, or 43 for null; int
		// overflow wraps.
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		// Example: id 5L hashes to 5, so result becomes 1*59+5 = 64 before dictId is mixed in.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $dictId = this.getDictId();
		result = result * PRIME + ($dictId == null ? 43 : $dictId.hashCode());
		final Object $dictItemKey = this.getDictItemKey();
		result = result * PRIME + ($dictItemKey == null ? 43 : $dictItemKey.hashCode());
		final Object $dictItemValue = this.getDictItemValue();
		result = result * PRIME + ($dictItemValue == null ? 43 : $dictItemValue.hashCode());
		final Object $dictItemDefault = this.getDictItemDefault();
		result = result * PRIME + ($dictItemDefault == null ? 43 : $dictItemDefault.hashCode());
		final Object $itemSortNo = this.getItemSortNo();
		result = result * PRIME + ($itemSortNo == null ? 43 : $itemSortNo.hashCode());
		final Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 43 : $status.hashCode());
		final Object $comment = this.getComment();
		result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
		// Every field is mutable, so changing one after storing the item in a hash-based
		// collection changes this value.
		return result;
	}
}
