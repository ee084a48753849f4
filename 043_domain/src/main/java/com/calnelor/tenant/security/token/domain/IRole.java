/*
 * Declares the role fields a token user carries. Every getter is tagged with View, TokenView and
 * RedisView, so id, type, tenant id, code and name are all written whichever of these views
 * serializes a role.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonView;
import com.calnelor.tenant.security.token.domain.view.RedisView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.jackson.view.View;

public interface IRole {

    @JsonView({View.class, TokenView.class, RedisView.class})
    Long getId();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Integer getType();

    @JsonView({View.class, TokenView.class, RedisView.class})
    Long getTenantId();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getCode();

    @JsonView({View.class, TokenView.class, RedisView.class})
    String getName();
}
