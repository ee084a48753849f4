/*
 * Defines the user identity that is serialized to JSON, and is generic over its role type so each
 * implementation picks its role class. The JsonView tags on the getters decide which properties
 * reach each view. token() stays out of JSON, and isMock is computed from the login id.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.token.domain.view.RedisView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.jackson.view.View;

import java.io.Serializable;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 会序列化为json的用户对象
 *
 * @param <R> 角色实体类
 */
public interface ITokenUser<R extends IRole> extends Serializable {
    @JsonView({View.class, TokenView.class, RedisView.class})
    Long getId();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Long getTenantId();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Long getAccountId();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getUserCode();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Set<Long> getTenantIds();

    //当前租户的code不出现在 redis 视图中
    @JsonView({View.class, TokenView.class})
    String getTenantCode();

    //当前租户的名称不出现在 redis 视图中
    @JsonView({View.class, TokenView.class})
    String getTenantName();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getUsername();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getMobile();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getEmail();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getUserName();

    /**
     * Left out of View, so the login id is written only for token and Redis output.
     */
    @JsonView({TokenView.class, RedisView.class})
    String getLoginId();

    @JsonIgnore
    String token();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Set<R> getRoles();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getModules();

    /**
     * RedisView extends no other view and is not listed here, so Redis output omits resource
     * codes.
     */
    @JsonView({View.class, TokenView.MockView.class})
    Set<String> getResourceCodes();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getLoginName();

    //loginId 以 mock_ 开头的为模拟用户
    default boolean isMock() {
        // A blank or null login id gives false. Otherwise leading spaces are trimmed before the
        // prefix test: "  mock_7" is a mock user, while "Mock_7" is not, because the match is
        // case-sensitive.
        return StringUtils.isNotBlank(getLoginId()) && getLoginId().trim().startsWith("mock_");
    }
    @JsonView({View.class, TokenView.class, RedisView.class})
    String getClientId();
}
