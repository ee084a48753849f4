/*
 * Extends the audit base with a logical-delete flag and an optimistic-lock counter for
 * MyBatis-Plus. Under @TableLogic, MyBatis-Plus turns deletes into updates of logicDeleted and
 * adds a not-deleted condition to its generated queries. Under @Version, with the optimistic-lock
 * interceptor active, an update matches only the stored counter and writes it plus one: a row read
 * with optCounter 3 updates only while the column is still 3, then holds 4.
 */
package com.calnelor.tenant.data.auth.common;

import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.Version;

import io.swagger.annotations.ApiModelProperty;

/**
 * 带有审计 和逻辑删除的抽象类
 */
public abstract  class AbstractVersionEntity extends AbstractAuditingEntity{

	private static final long serialVersionUID = -7357536067272493100L;

	/**
	 * 删除
	 */
	@TableLogic
	@ApiModelProperty(value = "删除 , 0 未删除 1已经删除")
	protected Boolean logicDeleted;




	/**
	 * 乐观锁
	 */
	@Version
	@ApiModelProperty(value = "乐观锁 ，0 每次加+1")
	protected Integer optCounter;



	public void setLogicDeleted(Boolean logicDeleted) {
		this.logicDeleted = logicDeleted;
	}


	/**
	 * A stale counter makes the versioned update match no row instead of overwriting newer data.
	 */
	public void setOptCounter(Integer optCounter) {
		this.optCounter = optCounter;
	}

	public Boolean getLogicDeleted() {
		return logicDeleted;
	}
	public Integer getOptCounter() {
		return optCounter;
	}

	/**
	 * Prints only the two fields declared here, not the inherited audit values.
	 */
	@Override
	public String toString() {
		return "AbstractVersionEntity(" +
			"logicDeleted=" + getLogicDeleted() +
			", optCounter=" + getOptCounter() +
			")";
	}
}
