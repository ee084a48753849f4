package com.calnelor.tenant.example.feign;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.calnelor.tenant.core.exception.TenantFeignException;
import com.calnelor.tenant.security.client.config.OauthClientProperties;
import com.calnelor.tenant.security.client.feign.utils.FeignUtils;
import com.calnelor.tenant.security.client.service.ClientService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.utils.CompressionUtils;

import feign.RequestTemplate;
import feign.codec.Encoder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.web.client.RestTemplate;

import okhttp3.OkHttpClient;
import standin.oauth.OauthTokenServer;
import standin.usercenter.UserCenterServer;

/**
 * The client starter's jobs, through the example, against the OAuth and user-center stand-ins on
 * random loopback ports. Service tokens live 2 s here.
 */
@ExtendWith(OutputCaptureExtension.class)
class FeignExampleJobsTest {

    private static ConfigurableApplicationContext oauth;
    private static ConfigurableApplicationContext userCenter;
    private static ConfigurableApplicationContext example;
    /**
     * These arguments are kept in a field so the test that calls main can start a second example
     * context with the same settings.
     */
    private static String[] exampleArgs;

    @BeforeAll
    static void start() {
        oauth = new SpringApplicationBuilder(OauthTokenServer.class).properties("spring.config.name=oauth-standin")
                .run("--server.port=0", "--standin.oauth.token-seconds=2");
        String oauthUrl = "http://127.0.0.1:" + port(oauth) + "/oauth";
        userCenter = new SpringApplicationBuilder(UserCenterServer.class).properties("spring.config.name=user-center-standin")
                .run("--server.port=0", "--standin.user-center.oauth-check-url=" + oauthUrl + "/check");
        exampleArgs = new String[] {"--xforce.tenant.user-center.url=http://127.0.0.1:" + port(userCenter),
                "--xforce.tenant.security.oauth-client.request-url=" + oauthUrl + "/token",
                "--xforce.data.web.pageable.page-parameter=pageNo", "--xforce.data.web.pageable.size-parameter=pageSize",
                "--xforce.data.web.pageable.one-indexed-parameters=true", "--xforce.data.web.sort.sort-parameter=orderBy"};
        example = SpringApplication.run(FeignExampleApplication.class, exampleArgs);
        AuthorizedUser<?, ?> user = new AuthorizedUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId("u1");
        user.setToken("user-token-101");
        currentUser = user;
    }

    /**
     * Set once in start. Because the holder is cleared after each test, every test that needs this
     * user must put it in again.
     */
    private static AuthorizedUser<?, ?> currentUser;

    @AfterAll
    static void stop() {
        example.close();
        userCenter.close();
        oauth.close();
    }

    @AfterEach
    void clearUser() {
        UserInfoHolder.clearContext();
    }

    private static String port(ConfigurableApplicationContext context) {
        return context.getEnvironment().getProperty("local.server.port");
    }

    private static ClientService clientService() {
        return example.getBean("tenantClientService", ClientService.class);
    }

    @Test
    void exampleCallCarriesUserTokenUserInfoAndServiceToken(CapturedOutput output) {
        // main starts its own context and makes both calls. The checks below read the sent headers
        // and the logged replies from the captured console output.
        FeignExampleApplication.main(exampleArgs);

        assertThat(output).contains("xforce-saas-token=demo-user-token").doesNotContain("x-app-token=null")
                .contains("through UserFeignClient: companies [{\"").contains("through tenantRestTemplate: {\"code\":\"1\"");
        // The x-userinfo value is encoded user JSON, and CompressionUtils.decode turns it back
        // into JSON so its fields can be checked.
        Matcher userinfo = Pattern.compile("x-userinfo=([A-Za-z0-9+/=_-]+)").matcher(output.getOut());
        assertThat(userinfo.find()).isTrue();
        assertThat(CompressionUtils.decode(userinfo.group(1))).contains("\"id\":\"101\"", "\"tenantId\":\"7\"", "\"username\":\"alice\"");
    }

    @Test
    void clientErrorWithBodyBecomesTenantFeignException() {
        // Refreshing first keeps a token that expired during an earlier test from turning this
        // call into a 401.
        clientService().refresh();
        AuthorizedUser<?, ?> stranger = new AuthorizedUser<>();
        stranger.setId(999L);
        stranger.setTenantId(7L);
        UserInfoHolder.put(stranger);

        TenantFeignException error = assertThrows(TenantFeignException.class, () -> example.getBean(UserCenterCaller.class).userInfo(0));
        assertThat(error.getStatus()).isEqualTo(404);
        assertThat(error.getMessage()).contains("\"code\"");
    }

    @Test
    void unauthorizedReplyRefreshesServiceToken() throws InterruptedException {
        UserInfoHolder.put(currentUser);
        UserCenterCaller caller = example.getBean(UserCenterCaller.class);
        OauthTokenServer tokens = oauth.getBean(OauthTokenServer.class);
        // Starts from a fresh token, makes one successful call and notes how many tokens have been
        // issued so far.
        clientService().refresh();
        caller.userInfo(0);
        int issued = tokens.issuedCount();

        // Waiting past the 2-second token life makes the next call fail with 401. That refusal
        // leads to a refresh, so the following call succeeds and exactly one more token has been
        // issued.
        Thread.sleep(2200);
        TenantFeignException refused = assertThrows(TenantFeignException.class, () -> caller.userInfo(0));
        assertThat(refused.getStatus()).isEqualTo(401);
        assertThat(caller.userInfo(0)).isNotNull();
        assertThat(tokens.issuedCount()).isEqualTo(issued + 1);
    }

    @Test
    void failedTokenFetchGivesNoTokenInsteadOfFailing() {
        OauthClientProperties wrongSecret = new OauthClientProperties();
        wrongSecret.setRequestUrl(example.getEnvironment().getProperty("xforce.tenant.security.oauth-client.request-url"));
        wrongSecret.setParams(new OauthClientProperties.Params());
        wrongSecret.getParams().setClientId("demo-client");
        wrongSecret.getParams().setClientSecret("wrong");
        // Built directly rather than taken from the context, so the wrong secret affects only this
        // instance.
        ClientService service = new ClientService(example.getBean("tenantRestTemplate", RestTemplate.class), wrongSecret);

        // Asked twice, and each failed fetch yields null rather than an exception.
        assertThat(service.token()).isNull();
        assertThat(service.token()).isNull();
    }

    @Test
    void pageableIsSentWithConfiguredNamesOneIndexed() {
        RequestTemplate template = new RequestTemplate();
        // PageRequest page 2 is zero-based, so with one-indexed parameters it is sent as pageNo=3.
        // The sort is sent as id,ASC with its comma URL-encoded.
        example.getBean("tenantEncoder", Encoder.class).encode(PageRequest.of(2, 20, Sort.by("id")), PageRequest.class, template);

        assertThat(template.queries().get("pageNo")).containsExactly("3");
        assertThat(template.queries().get("pageSize")).containsExactly("20");
        assertThat(template.queries().get("orderBy")).containsExactly("id%2CASC");
    }

    @Test
    void tenantRestTemplateGoesOutOverTenantOkHttpClient() {
        clientService().refresh();
        OkHttpClient okHttp = example.getBean("tenantOkHttpClient", OkHttpClient.class);
        // The pool is emptied first, so a positive connection count afterwards can only come from
        // this call.
        okHttp.connectionPool().evictAll();
        UserInfoHolder.put(currentUser);

        assertThat(example.getBean(UserCenterCaller.class).userInfoJson(0)).contains("\"loginId\":\"u1\"");
        assertThat(okHttp.connectionPool().connectionCount()).isPositive();
    }

    @Test
    void environmentPropertiesKeepSpringPrecedence() {
        // The value reported is the command-line argument given at start, which shows that
        // arguments still outrank other property sources.
        assertThat(FeignUtils.toProperties(example).getProperty("xforce.tenant.user-center.url"))
                .isEqualTo("http://127.0.0.1:" + port(userCenter));
    }
}
