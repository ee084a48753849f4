/*
 * Holds the state of one data transfer as it passes through rule checks: resource code, content,
 * authorization, any caught exception, the latest check result and a flag for whether processing
 * goes on. Subclasses fill the protected fields, and callers read them through the getters. Each
 * setException or checkResult call builds a new CheckResult and replaces the stored one, so only
 * the last status survives.
 */
package com.calnelor.tenant.data.rule.core.context;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.result.CheckResult;
import com.calnelor.tenant.data.domain.result.CheckStatus;

/**
 * 数据传输协议抽象接口
 * 
 *
 */
public abstract class AbstractAgreement implements Agreement {

	/**
	 * 资源编码
	 */
	protected String resourceCode;
	/**
	 * 数据内容
	 */
	protected String content;
	/**
	 * 授权对象
	 */
	protected Authorization authorization;
	/**
	 * 异常捕捉
	 */
	protected Exception exception;
	/**
	 * 检查结果集
	 */
	protected CheckResult checkResult;
	/**
	 * 下一步
	 */
	protected Boolean next = true;

	@Override
	public String getResourceCode() {
		return resourceCode;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public Authorization getAuthorization() {
		return authorization;
	}

	@Override
	public Exception getException() {
		return exception;
	}

	@Override
	public Boolean next() {
		// Starts as true, so an agreement with no check recorded lets processing continue.
		return next;
	}

	@Override
	public CheckResult getCheckResult() {
		return checkResult;
	}

	@Override
	public void setException(Exception exception) {
		// Recording an exception replaces any earlier result with ERROR and stops the flow.
		this.exception = exception;
		this.checkResult = new CheckResult(CheckStatus.ERROR);
		this.next = false;
	}

	@Override
	public void setException(Exception exception, CheckStatus checkStatus) {
		// Same, but with the caller's status.
		this.exception = exception;
		this.checkResult = new CheckResult(checkStatus);
		this.next = false;
	}

	@Override
	public void checkResult(CheckStatus checkStatus, Boolean next) {
		// Unlike setException, this leaves any earlier exception in place.
		this.checkResult = new CheckResult(checkStatus);
		this.next = next;
	}

	@Override
	public void checkResult(CheckStatus checkStatus, Boolean next, String message) {
		this.checkResult = new CheckResult(checkStatus, message);
		this.next = next;
	}
}
