/*
 * Binds the properties under xforce.tenant.security.autoscan and passes them to a single autoscan
 * listener bean.
 */
package com.calnelor.tenant.security.autoscan.config;

import com.calnelor.tenant.security.autoscan.listener.AutoScanApplicationContextListener;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Creates the autoscan listener in a host that scans com.calnelor.
 */
@Configuration
@EnableConfigurationProperties(AutoScanProperties.class)
public class AutoScanConfiguration {

    /**
     * Spring injects the bound AutoScanProperties as the parameter.
     */
    @Bean
    public AutoScanApplicationContextListener autoScanApplicationContextListener(AutoScanProperties autoScanProperties) {
        return new AutoScanApplicationContextListener(autoScanProperties);
    }
}
