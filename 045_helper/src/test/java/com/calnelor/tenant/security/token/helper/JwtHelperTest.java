/*
 * Checks that a JwtHelper token verifies with JwtUtils under the same secret. It must carry type
 * "1", the user id and a compressed userinfo JSON that reads back into the user.
 */
package com.calnelor.tenant.security.token.helper;

import static org.assertj.core.api.Assertions.assertThat;

import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;

import io.tordenor.web.utils.JsonUtils;

import java.util.Map;

import org.junit.jupiter.api.Test;

class JwtHelperTest {

    @Test
    void tokenCarriesTheUser() {
        TokenUser<TokenRole> user = new TokenUser<>();
        user.setId(101L);
        user.setTenantId(7L);
        String token = JwtHelper.generateTokenFromAuthorizedUser(user, "s3cret");
        Map<String, String> claims = JwtUtils.verifyAndDecodeToken("s3cret", token);
        assertThat(claims).containsEntry("type", "1").containsEntry("userid", "101");
        TokenUser<?> read = JsonUtils.fromJson(CompressionUtils.decode(claims.get("userinfo")), TokenUser.class);
        assertThat(read.getTenantId()).isEqualTo(7L);
        // No loginId was set, yet the test expects a non-blank one afterwards, equal in the token
        // and on the user passed in.
        assertThat(read.getLoginId()).isNotBlank().isEqualTo(user.getLoginId());
    }
}
