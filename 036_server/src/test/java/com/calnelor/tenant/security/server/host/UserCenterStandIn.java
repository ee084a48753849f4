package com.calnelor.tenant.security.server.host;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.web.context.WebServerApplicationContext;

import standin.usercenter.UserCenterServer;

/**
 * Starts the user-center stand-in once per JVM, on a free port.
 */
public final class UserCenterStandIn {

    private static String url;

    private UserCenterStandIn() {
    }

    public static synchronized String url() {
        if (url == null) {
            WebServerApplicationContext context = (WebServerApplicationContext) new SpringApplicationBuilder(UserCenterServer.class)
                    .properties("spring.config.name=user-center-standin").run("--server.port=0");
            url = "http://127.0.0.1:" + context.getWebServer().getPort();
        }
        return url;
    }
}
