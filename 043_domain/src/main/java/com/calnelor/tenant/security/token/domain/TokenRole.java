/*
 * Holds one role's id, type, tenant id, code and name as a Jackson-mapped bean that is written
 * into tokens and Redis. Every property carries all three views, so the same five fields appear
 * under View, TokenView or RedisView. It serves as both the token role and the core role, with the
 * core role's code and name read from the same fields. Two roles are equal when they are of exact
 * class TokenRole and share an id.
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
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Objects;

@Schema(name = "会序列化为token的角色对象")
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TokenRole implements IRole, com.calnelor.tenant.security.core.domain.IRole {
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Long id;
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Integer type;
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected Long tenantId;
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String code;
    @JsonView({View.class, TokenView.class, RedisView.class})
    protected String name;

    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    @JsonSerialize(using = ToStringSerializer.class)    public Long getId() {
        return id;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    @Override
    public Integer getType() {
        return type;
    }

    @Override
    @JsonView({View.class, TokenView.class, RedisView.class})
    @JsonSerialize(using = ToStringSerializer.class)
    public Long getTenantId() {
        return tenantId;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    @Override    public String getCode() {
        return code;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    @Override
    public String getName() {
        return name;
    }

    /**
     * The roles of a held user are TokenRoles, read as the core role too: its code and name are
     * code and name, and are not written to JSON a second time.
     */
    @Override
    @JsonIgnore
    public String getRoleCode() {
        return code;
    }

    @Override
    @JsonIgnore
    public String getRoleName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TokenRole that = (TokenRole) o;
        return Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, matching equals, so a HashSet keeps one role per id.
        return Objects.hash(id);
    }


    @Override
    public String toString() {
        // Code and name are wrapped in single quotes, and a null prints as null.
        return "Role{" +
                "id=" + id +
                ",type=" + type +
                ", tenantId=" + tenantId +
                ", code='" + code + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
    /**
     * Setters carry the same views, so reading with any of the three views fills all five fields.
     */
    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setId(Long id) {
        this.id = id;
    }
    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setType(Integer type) {
        this.type = type;
    }
    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setCode(String code) {
        this.code = code;
    }

    @JsonView({View.class, TokenView.class, RedisView.class})
    public void setName(String name) {
        this.name = name;
    }


    /**
     * Holds constants that spell each property name, and its private constructor means it cannot
     * be instantiated.
     */
    public static final class Fields {
        public static final String id = "id";
        public static final String type = "type";
        public static final String tenantId = "tenantId";
        public static final String code = "code";
        public static final String name = "name";

        private Fields() {
        }
    }
}
