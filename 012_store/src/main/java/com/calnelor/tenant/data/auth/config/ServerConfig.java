package com.calnelor.tenant.data.auth.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Where the data-auth service answers the current user's rules: its base URL (the same setting
 * UserDataRuleStore uses) plus the rule route {@code /rule/user/}.
 */
@Component
public class ServerConfig {

    private static final String USER_RULE_PATH = "/rule/user/";

    private final String serverUrl;

    public ServerConfig(@Value("${uc.data.auth.server.url:http://uc-data-auth-server:8080}") String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getRequestUrl() {
        return serverUrl + USER_RULE_PATH;
    }
}
