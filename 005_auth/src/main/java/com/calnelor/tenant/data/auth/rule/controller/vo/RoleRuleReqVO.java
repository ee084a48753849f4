/*
 * Carries the inputs of a role-rule lookup: a set of role ids, a user id, a login id, a Category
 * and a Status. Each field is set and read on its own with no checks, so any of them may be null.
 */
package com.calnelor.tenant.data.auth.rule.controller.vo;

import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.Status;

import java.io.Serializable;
import java.util.Set;

public class RoleRuleReqVO implements Serializable {
    /**
     * A Set holds each role id once. The setter keeps the caller's set object itself, so later
     * changes to that set show up here.
     */
    private Set<Long> roleIds;
    private Long userId;
    private String loginId;
    private Category category;
    private Status status;

    public Set<Long> getRoleIds() {
        return roleIds;
    }

    public Long getUserId() {
        return userId;
    }

    public String getLoginId() {
        return loginId;
    }

    public Category getCategory() {
        return category;
    }

    public Status getStatus() {
        return status;
    }

    public void setRoleIds(final Set<Long> roleIds) {
        this.roleIds = roleIds;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }

    public void setLoginId(final String loginId) {
        this.loginId = loginId;
    }

    public void setCategory(final Category category) {
        this.category = category;
    }

    public void setStatus(final Status status) {
        this.status = status;
    }

    /**
     * Builds the text from the getters, so a null field prints as "null".
     */
    public String toString() {
        return "RoleRuleReqVO(roleIds=" + this.getRoleIds() + ", userId=" + this.getUserId() + ", loginId=" + this.getLoginId() + ", category=" + this.getCategory() + ", status=" + this.getStatus() + ")";
    }
}
