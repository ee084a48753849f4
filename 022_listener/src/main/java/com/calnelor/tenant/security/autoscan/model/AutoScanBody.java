package com.calnelor.tenant.security.autoscan.model;

import com.calnelor.tenant.security.core.domain.AuthorizationInfo;
import com.calnelor.tenant.security.core.domain.AuthorizationUri;

import java.util.List;
import java.util.Map;

import lombok.Builder;
import lombok.Getter;
import org.apache.commons.lang3.StringUtils;

/**
 * What autoscan reports: the app's routes (uri and method to name, handler and resource codes), its
 * resource codes, and the gateway route ids and paths it is reached by.
 */
@Getter
@Builder
public class AutoScanBody {

    private Map<AuthorizationUri, AuthorizationInfo> aaMap;

    private List<ResourceItem> resources;

    private String routeIds;

    private String routePaths;

    /**
     * Worth sending: both routes are named and there is at least one mapping.
     */
    public boolean valid() {
        return StringUtils.isNoneBlank(routeIds, routePaths) && aaMap != null && !aaMap.isEmpty();
    }
}
