/*
 * Holds a user's id, login, roles, category, status and rule ids, and derives a cache key and
 * codes from them. getCacheKey builds the key from userId and, when present, the category and
 * status codes. loginId, roleIds and ruleIds never enter the key. getCategoryCode turns a null or
 * UN_KNOWN category into null, while getStatusCode turns a null or UN_KNOWN status into 1.
 */
package com.calnelor.tenant.data.auth.bo;

import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.Status;

import java.io.Serializable;
import java.util.Set;
import java.util.StringJoiner;

import org.apache.commons.lang3.StringUtils;

public class UserRuleBO implements Serializable {
    /**
     * 用户ID
     */
    private Long userId;
    /**
     * 用户登录账号
     */
    private String loginId;
    /**
     * 角色列表
     */
    private Set<Long> roleIds;
    /**
     * 用户类型
     */
    private Category category;
    /**
     * 用户状态
     */
    private Status status;

    /**
     * 规则ID列表
     */
    private Set<Long> ruleIds;


    /**
     * For example, userId 7, category code "A" and status code 0 give "7:A:0". A missing part is
     * dropped, not blanked, so a null category gives "7:0". A null userId becomes the text "null".
     * UN_KNOWN is not filtered here.
     */
    public String getCacheKey() {
        StringJoiner joiner = new StringJoiner(":");
        joiner.add(String.valueOf(userId));
        if (category != null && StringUtils.isNotEmpty(category.getCode())) {
            joiner.add(category.getCode());
        }
        if (status != null && status.getCode() != null) {
            joiner.add(String.valueOf(status.getCode()));
        }
        return joiner.toString();
    }

    public String getCategoryCode() {

        // For example, null or UN_KNOWN gives null, and any other category gives its own code.
        return null != category && category != Category.UN_KNOWN ? category.getCode() : null;
    }

    public Integer getStatusCode() {

        // Unlike the category, a missing or UN_KNOWN status falls back to 1 rather than null.
        return null != status && status != Status.UN_KNOWN ? status.getCode() : 1;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setLoginId(final String loginId) {
        this.loginId = loginId;
    }

    public void setRoleIds(final Set<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public void setCategory(final Category category) {
        this.category = category;
    }

    public void setStatus(final Status status) {
        this.status = status;
    }

    public void setRuleIds(final Set<Long> ruleIds) {
        this.ruleIds = ruleIds;
    }

    public Long getUserId() {
        return this.userId;
    }

    public String getLoginId() {
        return this.loginId;
    }

    public Set<Long> getRoleIds() {
        return this.roleIds;
    }

    public Category getCategory() {
        return this.category;
    }

    public Status getStatus() {
        return this.status;
    }

    public Set<Long> getRuleIds() {
        return this.ruleIds;
    }

    @Override
    public String toString() {
        return "UserRuleBO(userId=" + this.getUserId() + ", loginId=" + this.getLoginId() + ", roleIds=" + this.getRoleIds() + ", category=" + this.getCategory() + ", status=" + this.getStatus() + ", ruleIds=" + this.getRuleIds() + ")";
    }
}
