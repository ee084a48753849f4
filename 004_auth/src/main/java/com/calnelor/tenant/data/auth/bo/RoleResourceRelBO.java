package com.calnelor.tenant.data.auth.bo;

import java.io.Serializable;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.extern.slf4j.Slf4j;

/**
 * Role ids linked to one resource code; the Set holds each id at most once.
 */
@Slf4j
@Getter
@Setter
@ToString
public class RoleResourceRelBO implements Serializable {

    private String resourceCode;

    private Set<Long> roleIds;

    private Long appId;

    private Integer status;

    /**
     * Key of the jetcache entry for findByResourceCode: every filter of the lookup is part of it.
     */
    public String getCacheKey() {
        return this.resourceCode + ":" + this.appId + ":" + this.status + ":" + this.roleIds;
    }
}
