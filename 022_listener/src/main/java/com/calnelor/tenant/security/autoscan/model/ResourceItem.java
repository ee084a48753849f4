package com.calnelor.tenant.security.autoscan.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One resource code of the app and its name.
 */
@Getter
@Setter
@ToString
public class ResourceItem {

    private String resourceCode;

    private String resourceName;
}
