/*
 * Builds a user, writes it as TokenView JSON, compresses it with CompressionUtils and reads it
 * back as a TokenUser. The checks cover which fields survive the header and which stay out. A
 * second path first copies the user into an AuthorizedUser, as a held user would be, and forwards
 * that.
 */
package com.calnelor.tenant.security.token.domain;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.Org;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.core.utils.reflection.BeanUtils;
import io.tordenor.web.utils.JsonUtils;

import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The x-userinfo header: the TokenView JSON of a user, compressed, read back into the same user.
 */
class UserInfoHeaderTest {

    /**
     * Fixed user 101 of tenant 7, with one "admin" role and one resource code. Only the loginId
     * varies.
     */
    static TokenUser<TokenRole> user(String loginId) {
        TokenRole role = new TokenRole();
        role.setId(1L);
        role.setCode("admin");
        TokenUser<TokenRole> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        user.setLoginId(loginId);
        user.setUsername("alice");
        user.setModules("m1");
        user.setRoles(Set.of(role));
        user.setResourceCodes(Set.of("order:list"));
        return user;
    }

    @SuppressWarnings("unchecked")
    static TokenUser<TokenRole> readHeader(String header) {
        // Unchecked because the raw TokenUser.class cannot carry the role type argument.
        return JsonUtils.fromJson(CompressionUtils.decode(header), TokenUser.class);
    }

    @Test
    void tokenUserTravelsInTheHeader() {
        String header = CompressionUtils.encode(JsonUtils.toJson(user("u1"), TokenView.class));
        TokenUser<TokenRole> read = readHeader(header);
        assertThat(read.getId()).isEqualTo(101L);
        assertThat(read.getTenantId()).isEqualTo(7L);
        assertThat(read.getLoginId()).isEqualTo("u1");
        assertThat(read.getModules()).isEqualTo("m1");
        assertThat(read.getRoles()).extracting(TokenRole::getCode).containsExactly("admin");
        // The plain TokenView leaves resource codes out for a non-mock loginId, so they read back
        // as null.
        assertThat(read.getResourceCodes()).isNull();
    }

    @Test
    void heldUserIsForwardedAsTheSameUser() {
        TokenUser<TokenRole> tokenUser = user("u1");
        tokenUser.setToken("T");
        AuthorizedUser<Org, TokenRole> held = new AuthorizedUser<>();
        BeanUtils.copyProperties(tokenUser, held);
        // The test expects the copy to report admin and to keep the modules and the token "T".
        assertThat(held.isAdmin()).isTrue();
        assertThat(held.getModules()).isEqualTo("m1");
        assertThat(held.token()).isEqualTo("T");

        // The AuthorizedUser is written with the same view and must read back as the same
        // TokenUser identity.
        TokenUser<TokenRole> read = readHeader(CompressionUtils.encode(JsonUtils.toJson(held, TokenView.class)));
        assertThat(read.getId()).isEqualTo(101L);
        assertThat(read.getTenantId()).isEqualTo(7L);
        assertThat(read.getLoginId()).isEqualTo("u1");
        assertThat(read.getRoles()).extracting(TokenRole::getId).containsExactly(1L);
        // The token does not travel in the TokenView JSON, so the header never carries the raw
        // token.
        assertThat(read.getToken()).isNull();
    }
}
