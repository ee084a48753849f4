// Part of the AutoscanApi stand-in: registers the client in a host that scans com.calnelor and holds
// the autoscan listener. Where the tenant client starter is present, its own
// @EnableFeignClients("com.calnelor") does that.
package com.calnelor.api.global.autoscan;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(name = "com.calnelor.tenant.security.autoscan.listener.AutoScanApplicationContextListener")
@ConditionalOnMissingClass("com.calnelor.tenant.security.client.config.TenantFeignConfiguration")
@EnableFeignClients(clients = AutoscanApi.class)
public class AutoscanApiConfiguration {
}
