/*
 * Fetches data-permission rules for the logged-in user from a remote server by POSTing a JSON body
 * built from the user's login id, user id and role ids. Each public lookup resolves the current
 * user through getLoginInfo, builds the request with getRequestInfo and hands both to sendRequest,
 * which reads the "result" array of the JSON response. The per-login-id Guava cache is written
 * only by sendRequest and read only by currentUserDataRules, which falls back to a fresh request
 * on a miss. Spring registers the bean unless the uc.data.auth.server.url property is set to
 * false.
 */
package com.calnelor.tenant.data.auth.store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.calnelor.tenant.data.auth.config.ServerConfig;
import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.dto.Status;
import com.calnelor.tenant.data.auth.exception.ClientRuleErrorCode;
import com.calnelor.tenant.data.auth.exception.ClientRuleException;
import com.calnelor.tenant.data.exception.Params;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.token.domain.IRole;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.client.RestTemplate;

@Slf4j
@Component("clientDataRuleProvider")
@ConditionalOnProperty(name = "uc.data.auth.server.url", matchIfMissing = true)
public class ClientDataRuleProviderImpl implements ClientDataRuleProvider {

    public static final String XFORCE_SAAS_TOKEN = "xforce-saas-token";
    private final ServerConfig serverConfig;
    private final RestTemplate restTemplate;
    // rules cached per login id
    private Cache<String, List<RuleDTO>> cache = CacheBuilder.newBuilder().maximumSize(100).expireAfterWrite(60, TimeUnit.MINUTES).build();

    public ClientDataRuleProviderImpl(ServerConfig serverConfig, RestTemplate restTemplate) {
        this.serverConfig = serverConfig;
        this.restTemplate = restTemplate;
    }

    @Override
    public List<RuleDTO> getRules(Category category, Status status) {
        LoginInfo loginInfo = getLoginInfo();
        HttpEntity httpEntity = getRequestInfo(loginInfo, category, status);
        return sendRequest(loginInfo, httpEntity);
    }

    /**
     * Returns null when the response body or its "result" array is missing. Any exception from the
     * exchange, the JSON parsing or the RuleDTO mapping is wrapped in a ClientRuleException with
     * RULE_ERROR.
     */
    protected List<RuleDTO> sendRequest(LoginInfo loginInfo, HttpEntity httpEntity) {
        List<RuleDTO> rules = null;
        try {
            ResponseEntity<String> resp = restTemplate.exchange(serverConfig.getRequestUrl(), HttpMethod.POST, httpEntity, String.class);
            if (null != resp.getBody()){
                final JSONObject respJson = JSON.parseObject(resp.getBody());
                final JSONArray resultJson = respJson.getJSONArray("result");
                if (null != resultJson) {
                    rules = resultJson.toJavaList(RuleDTO.class);
                    if (!CollectionUtils.isEmpty(rules) && isAllValidRequest(httpEntity)) {
                        // Only non-empty lists are cached, so an empty result is fetched again
                        // next time. Only requests for VALID rules of every category overwrite
                        // this login id's entry. Entries expire 60 minutes after being
                        // written, and at most 100 login ids are kept.
                        cache.put(loginInfo.getLoginId(), rules);
                    }
                }
            }
            return rules;
        } catch (Exception e){
            throw new ClientRuleException(ClientRuleErrorCode.RULE_ERROR, e);
        }
    }

    @Override
    public List<RuleDTO> getRules() {
        final LoginInfo loginInfo = getLoginInfo();
        final HttpEntity httpEntity = getRequestInfo(loginInfo, null, Status.VALID);
        return sendRequest(loginInfo, httpEntity);
    }

    /**
     * Returns the cached list when it is non-empty. Otherwise it sends the same request as
     * getRules(), which caches only a non-empty answer, so a null or empty answer means a new
     * request on every call.
     */
    public List<RuleDTO> currentUserDataRules() {
        final LoginInfo loginInfo = getLoginInfo();
        String loginId = loginInfo.getLoginId();
        List<RuleDTO> rules = cache.getIfPresent(loginId);
        if (!CollectionUtils.isEmpty(rules)) {
            return rules;
        }
        final HttpEntity httpEntity = getRequestInfo(loginInfo, null, Status.VALID);
        return sendRequest(loginInfo, httpEntity);
    }

    /**
     * Throws NO_LOGIN when UserInfoHolder has no user. Throws ROLE_IS_EMPTY, carrying the username
     * and id, when the user has no role ids, so no request body is built without role ids.
     * Duplicate role ids collapse into the set.
     */
    protected LoginInfo getLoginInfo() {
        final IAuthorizedUser user = UserInfoHolder.get();
        if (null == user) {
            throw new ClientRuleException(ClientRuleErrorCode.NO_LOGIN);
        }
        final Set<IRole> roles = user.getRoles();
        Set<Long> roleIds = roles.stream().map(role -> role.getId()).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(roleIds)) {
            throw new ClientRuleException(ClientRuleErrorCode.ROLE_IS_EMPTY, Params.builder()
                    .param("username", user.getUsername()).param("id", user.getId()).build());
        }
        return LoginInfo.builder().loginId(user.getLoginId()).userId(user.getId()).roleIds(roleIds).build();
    }

    /**
     * Example: a null category with status VALID gives a body holding roleIds, loginId, userId and
     * status. The missing "category" key is what isAllValidRequest checks later.
     */
    protected HttpEntity getRequestInfo(LoginInfo loginInfo, Category category, Status status) {
        final JSONObject jsonObject = new JSONObject();

        jsonObject.put("roleIds", loginInfo.getRoleIds());
        jsonObject.put("loginId", loginInfo.getLoginId());
        jsonObject.put("userId", loginInfo.getUserId());
        if (null != category) {
            jsonObject.put("category", category);
        }
        if (null != status) {
            jsonObject.put("status", status);
        }
        final HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);

        return new HttpEntity(jsonObject, headers);
    }

    /**
     * Compares the stored status object itself, not its JSON text, so it relies on getRequestInfo
     * putting the Status enum value directly into the JSONObject body.
     */
    private boolean isAllValidRequest(HttpEntity httpEntity) {
        Object body = httpEntity.getBody();
        return body instanceof JSONObject && !((JSONObject) body).containsKey("category")
                && Status.VALID.equals(((JSONObject) body).get("status"));
    }

}
