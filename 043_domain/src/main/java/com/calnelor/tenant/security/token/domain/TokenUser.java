/*
 * Carries the signed-in user's identity, tenant, roles and resource codes; it is filled through
 * its setters and turned to or from JSON by Jackson. Each field and setter is tagged with the
 * views it belongs to, so writing with TokenView, RedisView or View emits only those properties.
 * Null fields are left out of the output, and unknown input properties are skipped instead of
 * failing. The raw token is held in memory but never written. The nested Fields constants name
 * each property for code that refers to properties by string.
 */
package com.calnelor.tenant.security.token.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonView;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import com.calnelor.tenant.security.token.domain.view.RedisView;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.jackson.view.View;
import io.swagger.v3.oas.annotations.media.ArraySchema;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Set;

/**
 * 会序列化为json的用户对象
 *
 * @param <R> 角色实体类
 */
@Schema(name = "会序列化为token的用户对象")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TokenUser<R extends TokenRole> implements ITokenUser<R> {
    @Schema(description = "用户ID")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Long id;

    /**
     * Tagged without View, so the login id appears in token and Redis JSON but not in output
     * written with View.
     */
    @Schema(description = "登录id")
    @JsonView({TokenView.class, RedisView.class})
    protected String loginId;

    @Schema(description = "当前租户ID")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Long tenantId;

    @Schema(description = "当前租户Code")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String tenantCode;

    @Schema(description = "租户名称")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String tenantName;

    @Schema(description = "登录账号id")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Long accountId;

    @Schema(description = "登录用户名")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String username;

    @Schema(description = "手机")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String mobile;

    @Schema(description = "邮箱")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String email;

    @Schema(description = "用户名称")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String userName;

    @Schema(description = "用户code")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String userCode;

    @Schema(description = "租户id集合")
    @JsonView({TokenView.class, RedisView.class})
    protected Set<Long> tenantIds;

    /**
     * Typed by the R parameter. Because generics are erased at runtime, the ArraySchema annotation
     * tells the OpenAPI schema that each element is a TokenRole.
     */
    @Schema(description = "用户角色id集合")
    @ArraySchema(schema = @Schema(implementation = TokenRole.class))
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Set<R> roles;

    /**
     * Only View and TokenView.MockView list resource codes. JSON written with RedisView leaves
     * them out, and reading with RedisView leaves this field unset.
     */
    @Schema(description = "资源码集合")
    @JsonView({View.class, TokenView.MockView.class})
    protected Set<String> resourceCodes;

    @Schema(description = "过滤组织code集合")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String modules;

    @Schema(description = "登录帐号")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String loginName;

    @Schema(description = "用户绑定的clientId")
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String clientId;

    @JsonIgnore
    protected String token;

    /**
     * ToStringSerializer writes the Long as a JSON string, so 1234567890123456789 becomes
     * "1234567890123456789". Clients that parse numbers as doubles then keep every digit above
     * 2^53. tenantId and accountId below are written the same way.
     */
    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getId() {
        return id;
    }

    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getTenantId() {
        return tenantId;
    }

    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getAccountId() {
        return accountId;
    }

    /**
     * getUserName and getUsername map to two separate properties, "userName" and "username", which
     * differ only in case. Each has its own field and setter, so setting one never changes the
     * other.
     */
    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    public String getUserName() {
        return userName;
    }

    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Not a bean-style getter name, so this accessor adds no JSON property of its own.
     */
    @Override
    @JsonIgnore
    public String token() {
        return token;
    }

    /**
     * Setters carry the same view tags as their fields, so a reader bound to a view accepts only
     * the properties that view would write.
     */
    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setId(Long id) {
        this.id = id;
    }

    @JsonView({TokenView.class, RedisView.class})
    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    @JsonView({TokenView.class, RedisView.class})
    public void setTenantIds(Set<Long> tenantIds) {
        this.tenantIds = tenantIds;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setRoles(Set<R> roles) {
        this.roles = roles;
    }

    @JsonView({View.class, TokenView.MockView.class})
    public void setResourceCodes(Set<String> resourceCodes) {
        this.resourceCodes = resourceCodes;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setModules(String modules) {
        this.modules = modules;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @JsonIgnore
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * The getters from here on have no view tags of their own. They pick up the tags on their
     * matching fields, because Jackson merges annotations across a property's field and accessors.
     */
    @Override
    public String getLoginId() {
        return loginId;
    }

    @Override
    public String getTenantCode() {
        return tenantCode;
    }

    @Override
    public String getTenantName() {
        return tenantName;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUserCode() {
        return userCode;
    }

    @Override
    public Set<Long> getTenantIds() {
        return tenantIds;
    }

    @Override
    public Set<R> getRoles() {
        return roles;
    }

    @Override
    public Set<String> getResourceCodes() {
        return resourceCodes;
    }

    @Override
    public String getModules() {
        return modules;
    }

    @Override
    public String getLoginName() {
        return loginName;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Holds each property name as a constant whose value equals its field name, so callers can
     * refer to properties without repeating string literals. The private constructor stops
     * instances.
     */
    public static final class Fields {

        private Fields() {
        }

        public static final String id = "id";

        public static final String loginId = "loginId";

        public static final String tenantId = "tenantId";

        public static final String tenantCode = "tenantCode";

        public static final String tenantName = "tenantName";

        public static final String accountId = "accountId";

        public static final String username = "username";

        public static final String mobile = "mobile";

        public static final String email = "email";

        public static final String userName = "userName";

        public static final String userCode = "userCode";

        public static final String tenantIds = "tenantIds";

        public static final String roles = "roles";

        public static final String resourceCodes = "resourceCodes";

        public static final String modules = "modules";

        public static final String loginName = "loginName";

        public static final String clientId = "clientId";

        /**
         * Names the token field, though that property never appears in JSON because it is ignored.
         */
        public static final String token = "token";
    }
}
