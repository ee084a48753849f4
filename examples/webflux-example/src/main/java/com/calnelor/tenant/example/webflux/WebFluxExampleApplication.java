package com.calnelor.tenant.example.webflux;

import com.calnelor.tenant.security.logger.webflux.filter.RequestLoggerFilter;
import com.calnelor.tenant.security.starter.webflux.filter.TenantUserContextFilter;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;

/**
 * Example WebFlux host of the security starter: registers the user-context filter and, after it,
 * the request logger, so the log line names the user the first filter put into UserInfoHolder.
 */
@SpringBootApplication
public class WebFluxExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(WebFluxExampleApplication.class, args);
    }

    @Bean
    public TenantUserContextFilter tenantUserContextFilter(ApplicationContext applicationContext) {
        return new TenantUserContextFilter(applicationContext);
    }

    @Bean
    public RequestLoggerFilter requestLoggerFilter() {
        RequestLoggerFilter filter = new RequestLoggerFilter();
        filter.setOrder(TenantUserContextFilter.DEFAULT_ORDER + 1);
        return filter;
    }
}
