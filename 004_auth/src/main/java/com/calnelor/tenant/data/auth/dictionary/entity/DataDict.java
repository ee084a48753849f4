/*
 * Maps a row of table td_data_dict, a data-dictionary header, for MyBatis-Plus, inheriting audit
 * columns, logical delete and the optimistic-lock counter from AbstractVersionEntity. The ID uses
 * IdType.NONE, so MyBatis-Plus falls back to its global ID strategy. Setters return this so a row
 * can be built in one chained expression. equals and hashCode compare only the nine fields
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
 * @description: 数据字典
 */
@ApiModel(value = "DataDict对象", description = "数据字典主表")
@TableName("td_data_dict")
public class DataDict extends AbstractVersionEntity implements Serializable {

	/**
	 * Fixed at 1, so serialized forms stay compatible across field edits until this number is
	 * changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 字典主键
	 */
	@ApiModelProperty(value = "字典主键")
	@TableId(value = "id", type = IdType.NONE)
	private Long id;


	/**
	 * 字典名称
	 */
	@ApiModelProperty(value = "字典名称")
	private String dictName;

	/**
	 * 字典KEY
	 */
	@ApiModelProperty(value = "字典KEY")
	private String dictKey;


	/**
	 * 描述
	 */
	@ApiModelProperty(value = "描述")
	private String comment;


	/**
	 * 状态：1 正常，0 停用
	 */
	@ApiModelProperty(value = "1 正常，0 停用")
	private Boolean status;


	/**
	 * 字典版本
	 */
	@ApiModelProperty(value = "字典版本 ")
	private String dictVersion;


	/**
	 * 应用ID
	 */
	@ApiModelProperty(value = "应用ID")
	private Long appId;


	/**
	 * 租户id
	 */
	@ApiModelProperty(value = "租户ID")
	private Long tenantId;



	/**
	 * 字典类型
	 */
	@ApiModelProperty(value = "0 全局 ,1 租户  2 应用")
	private Integer dictType;

	public Long getId() {
		return id;
	}

	public String getDictName() {
		return dictName;
	}

	public String getDictKey() {
		return dictKey;
	}

	public String getComment() {
		return comment;
	}

	/**
	 * Boolean for the documented 1 normal, 0 disabled; null means unset.
	 */
	public Boolean getStatus() {
		return status;
	}

	public String getDictVersion() {
		return dictVersion;
	}

	public Long getAppId() {
		return appId;
	}

	public Long getTenantId() {
		return tenantId;
	}

	/**
	 * Documented values are 0 global, 1 tenant, 2 application; nothing here enforces that range.
	 */
	public Integer getDictType() {
		return dictType;
	}

	/**
	 * Each setter stores the value unchanged, null included, and returns this, e.g. new
	 * DataDict().setDictKey(k).setDictType(0).
	 */
	public DataDict setId(Long id) {
		this.id = id;
		return this;
	}

	public DataDict setDictName(String dictName) {
		this.dictName = dictName;
		return this;
	}

	public DataDict setDictKey(String dictKey) {
		this.dictKey = dictKey;
		return this;
	}

	public DataDict setComment(String comment) {
		this.comment = comment;
		return this;
	}

	public DataDict setStatus(Boolean status) {
		this.status = status;
		return this;
	}

	public DataDict setDictVersion(String dictVersion) {
		this.dictVersion = dictVersion;
		return this;
	}

	public DataDict setAppId(Long appId) {
		this.appId = appId;
		return this;
	}

	public DataDict setTenantId(Long tenantId) {
		this.tenantId = tenantId;
		return this;
	}

	public DataDict setDictType(Integer dictType) {
		this.dictType = dictType;
		return this;
	}

	/**
	 * Prints only this class's fields; inherited audit, delete and version values are omitted.
	 */
	@Override
	public String toString() {
		return "DataDict(" +
				"id=" + getId() +
				", dictName=" + getDictName() +
				", dictKey=" + getDictKey() +
				", comment=" + getComment() +
				", status=" + getStatus() +
				", dictVersion=" + getDictVersion() +
				", appId=" + getAppId() +
				", tenantId=" + getTenantId() +
				", dictType=" + getDictType() +
				")";
	}

	/**
	 * Identity short-circuits first, then the type test, then canEqual on the other object, then a
	 * field-by-field comparison.
	 */
	@Override
	public boolean equals(final Object o) {
		if (o == this) return true;
		if (!(o instanceof DataDict)) return false;
		final DataDict other = (DataDict) o;
		// Asking the other side lets a subclass that narrows canEqual refuse equality, so
		// a.equals(b) and b.equals(a) agree.
		if (!other.canEqual((Object) this)) return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		// Null-safe test: two nulls match, null against a value fails, otherwise Object.equals
		// decides; each field below repeats this pattern.
		if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
		final Object this$dictName = this.getDictName();
		final Object other$dictName = other.getDictName();
		if (this$dictName == null ? other$dictName != null : !this$dictName.equals(other$dictName)) return false;
		final Object this$dictKey = this.getDictKey();
		final Object other$dictKey = other.getDictKey();
		if (this$dictKey == null ? other$dictKey != null : !this$dictKey.equals(other$dictKey)) return false;
		final Object this$comment = this.getComment();
		final Object other$comment = other.getComment();
		if (this$comment == null ? other$comment != null : !this$comment.equals(other$comment)) return false;
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		// Compared as Boolean objects, so null differs from false.
		if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
		final Object this$dictVersion = this.getDictVersion();
		final Object other$dictVersion = other.getDictVersion();
		if (this$dictVersion == null ? other$dictVersion != null : !this$dictVersion.equals(other$dictVersion))
			return false;
		final Object this$appId = this.getAppId();
		final Object other$appId = other.getAppId();
		if (this$appId == null ? other$appId != null : !this$appId.equals(other$appId)) return false;
		final Object this$tenantId = this.getTenantId();
		final Object other$tenantId = other.getTenantId();
		if (this$tenantId == null ? other$tenantId != null : !this$tenantId.equals(other$tenantId)) return false;
		final Object this$dictType = this.getDictType();
		final Object other$dictType = other.getDictType();
		if (this$dictType == null ? other$dictType != null : !this$dictType.equals(other$dictType)) return false;
		// Reached only when all nine fields match; inherited columns such as optCounter are never
		// compared.
		return true;
	}

	/**
	 * A subclass overriding equals should override this too, testing for its own type.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof DataDict;
	}

	/**
	 * Uses the same nine fields as equals, so equal objects always get equal hashes.
	 */
	@Override
	public int hashCode() {
		// Each step multiplies by 59 and adds the field's hash, or 43 for null; int overflow wraps
		// silently.
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		// Example: with id null, result becomes 1*59+43 = 102; a null dictName next gives
		// 102*59+43 = 6061.
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $dictName = this.getDictName();
		result = result * PRIME + ($dictName == null ? 43 : $dictName.hashCode());
		final Object $dictKey = this.getDictKey();
		result = result * PRIME + ($dictKey == null ? 43 : $dictKey.hashCode());
		final Object $comment = this.getComment();
		result = result * PRIME + ($comment == null ? 43 : $comment.hashCode());
		final Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 43 : $status.hashCode());
		final Object $dictVersion = this.getDictVersion();
		result = result * PRIME + ($dictVersion == null ? 43 : $dictVersion.hashCode());
		final Object $appId = this.getAppId();
		result = result * PRIME + ($appId == null ? 43 : $appId.hashCode());
		final Object $tenantId = this.getTenantId();
		result = result * PRIME + ($tenantId == null ? 43 : $tenantId.hashCode());
		final Object $dictType = this.getDictType();
		result = result * PRIME + ($dictType == null ? 43 : $dictType.hashCode());
		// All fields are mutable, so changing one after using the object as a HashMap key or
		// HashSet element changes this value.
		return result;
	}
}
