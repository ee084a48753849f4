package com.calnelor.tenant.security.server.client.model;

import java.util.Set;

/**
 * Body of the user center's check-resource call: the resource codes the current user must hold.
 */
public class CheckExistsResourceRequest {

    private Set<String> resourceCodes;

    public Set<String> getResourceCodes() {
        return resourceCodes;
    }

    public void setResourceCodes(Set<String> resourceCodes) {
        this.resourceCodes = resourceCodes;
    }
}
