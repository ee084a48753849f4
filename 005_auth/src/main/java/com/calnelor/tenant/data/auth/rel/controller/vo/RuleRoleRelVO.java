/*
 * Serializable request body carrying one rule id and a list of roles, read by RuleController's
 * relRole and unbindRole; toString prints both fields through their getters.
 */
package com.calnelor.tenant.data.auth.rel.controller.vo;

import com.calnelor.tenant.data.auth.dto.RoleDTO;

import java.io.Serializable;
import java.util.List;

public class RuleRoleRelVO implements Serializable {

    private String ruleId;

    private List<RoleDTO> roles;

    public String getRuleId() {
        return ruleId;
    }

    public List<RoleDTO> getRoles() {
        return roles;
    }

    public void setRuleId(final String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRoles(final List<RoleDTO> roles) {
        this.roles = roles;
    }

    @Override
    public String toString() {
        return "RuleRoleRelVO(ruleId=" + this.getRuleId() + ", roles=" + this.getRoles() + ")";
    }
}
