package com.calnelor.tenant.data.domain.rule;

/**
 * The comparison range of a field rule; implemented by the object engine's RangeType.
 */
public interface Range {
}
