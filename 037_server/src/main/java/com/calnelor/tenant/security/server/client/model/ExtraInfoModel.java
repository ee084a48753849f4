/*
 * Carries a user's extra organisational data: sets of Org for parent companies, orgs, current orgs
 * and companies, plus a set of resource code strings. It holds no logic, and every field stays
 * null until its setter runs, so readers must allow for a missing set.
 */
package com.calnelor.tenant.security.server.client.model;

import com.calnelor.tenant.security.core.domain.Org;

import java.util.Set;

public class ExtraInfoModel {

    /**
     * 用户所有上级公司
     */
    protected Set<Org> parentCompanies;

    /**
     * 资源码
     */
    protected Set<String> resourceCodes;

    /**
     * 组织机构
     */
    protected Set<Org> orgs;

    /**
     * 当前组织机构信息
     */
    protected Set<Org> currentOrgs;

    /**
     * 公司列表
     */
    protected Set<Org> companies;

    public Set<Org> getParentCompanies() {
        return parentCompanies;
    }

    /**
     * Setters keep the caller's set reference as given, so later changes to that set show through
     * the matching getter.
     */
    public void setParentCompanies(Set<Org> parentCompanies) {
        this.parentCompanies = parentCompanies;
    }

    public Set<String> getResourceCodes() {
        return resourceCodes;
    }

    public void setResourceCodes(Set<String> resourceCodes) {
        this.resourceCodes = resourceCodes;
    }

    public Set<Org> getOrgs() {
        return orgs;
    }

    public void setOrgs(Set<Org> orgs) {
        this.orgs = orgs;
    }

    public Set<Org> getCurrentOrgs() {
        return currentOrgs;
    }

    public void setCurrentOrgs(Set<Org> currentOrgs) {
        this.currentOrgs = currentOrgs;
    }


    public Set<Org> getCompanies() {
        return companies;
    }

    public void setCompanies(Set<Org> companies) {
        this.companies = companies;
    }
}
