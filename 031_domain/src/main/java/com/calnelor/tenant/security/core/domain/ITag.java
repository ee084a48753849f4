package com.calnelor.tenant.security.core.domain;

/**
 * A tag attached to an organization (see IOrg.getTags).
 */
public interface ITag {
}
