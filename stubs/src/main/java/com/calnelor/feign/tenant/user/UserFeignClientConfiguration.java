// Part of the UserFeignClient stand-in: registers the client in a host that scans com.calnelor.
// Where the tenant client starter is present, its own @EnableFeignClients("com.calnelor") does that.
package com.calnelor.feign.tenant.user;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Configuration;

@Configuration(proxyBeanMethods = false)
@ConditionalOnClass(name = "org.springframework.cloud.openfeign.FeignClient")
@ConditionalOnMissingClass("com.calnelor.tenant.security.client.config.TenantFeignConfiguration")
@EnableFeignClients(clients = UserFeignClient.class)
public class UserFeignClientConfiguration {
}
