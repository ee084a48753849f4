/*
 * Binds settings under the xforce.data.web prefix onto Spring Data's own Pageable and Sort
 * property holders, so the nested keys match the ones used under spring.data.web.pageable and
 * spring.data.web.sort.
 */
package com.calnelor.tenant.security.client.feign.config;

import org.springframework.boot.autoconfigure.data.web.SpringDataWebProperties;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * xforce.data.web配置
 *
 */
@ConfigurationProperties("xforce.data.web")
public class XforceDataWebProperties {
	
	/**
	 * 字段名常量
	 *
	 */
	public static final class Fields {
		/**
		 * Each constant spells the name of the matching field declared below.
		 */
		public static final String pageable = "pageable";
		public static final String sort = "sort";
		private Fields() {
		}
	}
	/**
	 * Pageable 配置参数
	 */
	private final SpringDataWebProperties.Pageable pageable = new SpringDataWebProperties.Pageable();

	/**
	 * Sort配置参数
	 */
	private final SpringDataWebProperties.Sort sort = new SpringDataWebProperties.Sort();

	
	/**
	 * There are no setters because the fields are final; Spring Boot binds the nested values into
	 * the objects these getters return.
	 */
	public SpringDataWebProperties.Pageable getPageable() {
		return this.pageable;
	}

	public SpringDataWebProperties.Sort getSort() {
		return this.sort;
	}
}
