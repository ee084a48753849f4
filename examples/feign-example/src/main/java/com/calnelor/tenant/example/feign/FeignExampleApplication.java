/*
 * Starts the Spring context with the tenant client configurations and the Feign auth interceptor.
 * It puts a fixed authorized user into UserInfoHolder and makes one call through each path of
 * UserCenterCaller, logging both results. The user must be in the holder before either call, since
 * the caller reads the request's ids from it. The finally block clears the holder even when a call
 * fails, so the thread does not keep that user. Leaving the try-with-resources closes the context,
 * so main returns only after shutdown.
 */
package com.calnelor.tenant.example.feign;

import com.calnelor.domain.user.UserDto;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.tenant.security.client.adapter.config.EnableAuthFeignInterceptor;
import com.calnelor.tenant.security.client.config.TenantFeignConfiguration;
import com.calnelor.tenant.security.client.config.TenantOkHttpConfiguration;
import com.calnelor.tenant.security.client.config.TenantRestTemplateConfiguration;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;

import io.tordenor.core.utils.enums.BinaryUtils;
import io.tordenor.web.utils.JsonUtils;

import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.Import;

/**
 * Example host of the Feign/RestTemplate client starter: with user 101 of tenant 7 as the current
 * user, it asks the user center for that user's companies and resource codes, once through
 * UserFeignClient and once through tenantRestTemplate, then stops.
 */
@SpringBootApplication
@EnableAuthFeignInterceptor
@Import({TenantOkHttpConfiguration.class, TenantRestTemplateConfiguration.class, TenantFeignConfiguration.class})
public class FeignExampleApplication {
    private static final Logger log = LoggerFactory.getLogger(FeignExampleApplication.class);

    public static void main(String[] args) {
        try (ConfigurableApplicationContext context = SpringApplication.run(FeignExampleApplication.class, args)) {
            AuthorizedUser<?, ?> user = new AuthorizedUser<>();
            user.setId(101L);
            user.setTenantId(7L);
            user.setLoginId("u1");
            user.setUsername("alice");
            // This is the token sent as the user's token; the test expects to find it in the
            // logged request headers.
            user.setToken("demo-user-token");
            UserInfoHolder.put(user);
            try {
                UserCenterCaller caller = context.getBean(UserCenterCaller.class);
                // Both extras are folded into one int with BinaryUtils, and that same int goes to
                // both calls, so their replies ask for the same details.
                int extraInfo = BinaryUtils.toBinary(EnumSet.of(ExtraInfo.companies, ExtraInfo.resources));
                UserDto<?, ?, ?> userDto = caller.userInfo(extraInfo);
                // The companies are logged as JSON; the test matches the text that begins this
                // line.
                log.info("through UserFeignClient: companies {}, resource codes {}", JsonUtils.toJson(userDto.getCompanies()),
                        userDto.getResourceCodes());
                log.info("through tenantRestTemplate: {}", caller.userInfoJson(extraInfo));
            } finally {
                UserInfoHolder.clearContext();
            }
        }
    }
}
