package com.calnelor.tenant.data.domain.rule;

/**
 * How a condition or field rule joins the next one; see RelationType.
 */
public interface Relation {
}
