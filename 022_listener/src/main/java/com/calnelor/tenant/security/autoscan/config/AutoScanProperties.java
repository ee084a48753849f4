package com.calnelor.tenant.security.autoscan.config;

import lombok.Getter;
import lombok.Setter;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Autoscan settings: the gateway route ids and paths the app is reached by (both required), and the
 * classpath files of its resource codes (YAML and/or properties, code = name).
 */
@Getter
@Setter
@ConfigurationProperties(prefix = "xforce.tenant.security.autoscan")
public class AutoScanProperties {

    private String routeIds;

    private String routePaths;

    private String yamlPath;

    private String propertiesPath;
}
