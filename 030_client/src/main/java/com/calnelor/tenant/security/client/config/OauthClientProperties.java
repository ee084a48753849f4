package com.calnelor.tenant.security.client.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * OAuth client-credentials settings for the service token that ClientService fetches and caches.
 * params is posted as the JSON body to requestUrl; the token is cached for expireHours after its
 * last read.
 */
@Data
@ConfigurationProperties("xforce.tenant.security.oauth-client")
public class OauthClientProperties {

    /**
     * 获取token的地址
     */
    private String requestUrl;

    /**
     * token缓存小时数
     */
    private long expireHours = 1;

    /**
     * 请求token的参数
     */
    private Params params;

    @Data
    public static class Params {
        private String clientId;
        private String clientSecret;
    }
}
