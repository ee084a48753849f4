// Stand-in for the user center's user DTO (outside code, not on any registry): the extra user info
// the user service returns, with the members the project reads.
package com.calnelor.domain.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDto<O, R, A> {

    private Set<O> companies;
    private Set<O> currentOrgs;
    private Set<O> parentOrgs;
    private Set<String> resourceCodes;

    public Set<O> getCompanies() {
        return companies;
    }

    public void setCompanies(Set<O> companies) {
        this.companies = companies;
    }

    public Set<O> getCurrentOrgs() {
        return currentOrgs;
    }

    public void setCurrentOrgs(Set<O> currentOrgs) {
        this.currentOrgs = currentOrgs;
    }

    public Set<O> getParentOrgs() {
        return parentOrgs;
    }

    public void setParentOrgs(Set<O> parentOrgs) {
        this.parentOrgs = parentOrgs;
    }

    public Set<String> getResourceCodes() {
        return resourceCodes;
    }

    public void setResourceCodes(Set<String> resourceCodes) {
        this.resourceCodes = resourceCodes;
    }
}
