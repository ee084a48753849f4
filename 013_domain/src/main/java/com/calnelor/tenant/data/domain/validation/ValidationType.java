package com.calnelor.tenant.data.domain.validation;

/**
 * 字段验证模型
 * DefaultValidationType {@link DefaultValidationType}
 *
 */
public interface ValidationType {

    /**
     * In DefaultValidationType this string is the key used by getValidationType.
     */
    String getType();

}
