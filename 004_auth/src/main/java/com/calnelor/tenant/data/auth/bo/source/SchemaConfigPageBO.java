/*
 * Holds an IP address and an application ID on top of the logicDeleted flag inherited from
 * AbstractBO; nothing is validated, so either value may be null.
 */
package com.calnelor.tenant.data.auth.bo.source;

import com.calnelor.tenant.data.auth.common.AbstractBO;

import io.swagger.annotations.ApiModelProperty;

/**
 * @description: 源库Schema配置
 */
public class SchemaConfigPageBO  extends AbstractBO {

	@ApiModelProperty(value="IP地址")
	private String ipAddress;

	@ApiModelProperty(value="应用id")
	private Long appId;

	public String getIpAddress() {
		return ipAddress;
	}

	public Long getAppId() {
		return appId;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

	/**
	 * Lists only the two fields declared here; the inherited logicDeleted flag is left out of the
	 * text.
	 */
	@Override
	public String toString() {
		return "SchemaConfigPageBO(" +
			"ipAddress=" + getIpAddress() +
			", appId=" + getAppId() +
			")";
	}
}
