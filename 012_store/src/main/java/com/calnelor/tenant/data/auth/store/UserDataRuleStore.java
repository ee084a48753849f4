/*
 * Fetches the data rules for the logged-in user's roles from a remote rule service and caches them
 * per login ID. currentUserDataRules reads the user from UserInfoHolder and collects its role IDs.
 * It then checks the cache, and on a miss POSTs the IDs as JSON and parses the response's "result"
 * field into RuleBO objects. Only non-empty lists go into the shared cache.
 */
package com.calnelor.tenant.data.auth.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.token.domain.IRole;

import io.tordenor.web.utils.JsonUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.http.client.OkHttp3ClientHttpRequestFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

/**
 * The bean is registered when the property is absent (matchIfMissing) or set to any value other
 * than "false".
 */
@Component("userDataRuleStore")
@ConditionalOnProperty(name = "uc.data.auth.server.url", matchIfMissing = true)
public class UserDataRuleStore {

    private static final Logger log = LoggerFactory.getLogger(UserDataRuleStore.class);
    private String ucDataServerUrl;
    private RestTemplate restTemplate = new RestTemplate(new OkHttp3ClientHttpRequestFactory());
    /**
     * Keyed by login ID rather than by role set, so a user's rules stay cached for up to 60
     * minutes even if their roles change; holds at most 100 users.
     */
    private Cache<String, List<RuleBO>> cache;

    /**
     * 构造函数
     *
     * @param ucDataServerUrl 数据权限服务地址
     */
    public UserDataRuleStore(@Value("${uc.data.auth.server.url:http://uc-data-auth-server:8080}") String ucDataServerUrl) {
        this.ucDataServerUrl = ucDataServerUrl;
        this.cache = CacheBuilder.newBuilder()
                .maximumSize(100)
                .expireAfterWrite(60, TimeUnit.MINUTES) // 一个小时的缓存
                .build();
    }

    /**
     * 从服务端获取当前用户角色对应的数据规则
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public List<RuleBO> currentUserDataRules() {
        final IAuthorizedUser user = UserInfoHolder.get();
        if(null == user) {
            throw new RuntimeException("login required!");
        }
        final Set<IRole> roles = user.getRoles();
        // Collecting into a Set collapses duplicate role IDs.
        final Set<Long> roleIds = roles.stream().map(role -> role.getId()).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(roleIds)) {
            throw new RuntimeException("user has no role configed!");
        }

        final String loginId = user.getLoginId();
        List<RuleBO> rules = cache.getIfPresent(loginId);
        // Empty lists are never cached, so a null or empty result here always leads to a remote
        // call.
        if (!CollectionUtils.isEmpty(rules)) {
            return rules;
        }

        final String userRulePath = "/rule/byRoleIds";

        JSONObject jsonObject = new JSONObject();
        // Serialized body looks like {"roleIds":[1,2]}.
        jsonObject.put("roleIds", roleIds);

        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);

        final HttpEntity httpEntity = new HttpEntity(jsonObject,headers);
        try {
            final ResponseEntity<String> resp = restTemplate.exchange(this.ucDataServerUrl + userRulePath, HttpMethod.POST, httpEntity, String.class);
            if (null != resp && null != resp.getBody()) {
                final JSONObject respJson = JSON.parseObject(resp.getBody());
                final Object resultJson = respJson.get("result");
                if (null != resultJson) {
                        // The "result" value is re-serialized to a JSON string so it can be parsed
                        // as a typed array of RuleBO.
                        rules = JSON.parseArray(JsonUtils.toJson(resultJson), RuleBO.class);
                        if(!CollectionUtils.isEmpty(rules)){
                            cache.put(loginId, rules);
                        }

                }
            }
        } catch (Exception e) {
            // Only the message is logged, and the method continues instead of rethrowing.
            log.error("error retrieving role rules: {}", e.getMessage());
        }
        // Returns null when the call fails or has no "result"; an empty array from the service
        // yields an empty, uncached list.
        return rules;
    }
}
