package com.calnelor.tenant.security.autoscan.model;

import com.calnelor.tenant.security.core.domain.AuthorizationInfo;
import com.calnelor.tenant.security.core.domain.AuthorizationUri;

import java.util.Map;

/**
 * The mappings and the body built at the first context refresh, kept for the app's life.
 */
public final class RequestMappingsHolder {

    public static Map<AuthorizationUri, AuthorizationInfo> REQUEST_MAPPINGS;

    public static AutoScanBody AUTO_SCAN_BODY;

    private RequestMappingsHolder() {
    }
}
