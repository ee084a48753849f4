package com.calnelor.tenant.security.core;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.SignatureVerificationException;
import com.auth0.jwt.exceptions.TokenExpiredException;
import com.calnelor.tenant.security.core.domain.Org;
import com.calnelor.tenant.security.core.domain.OrgType;
import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

class CoreTest {

  @Test
  void compressedTextIsHeaderSafeAndReadsBack() {
    String json = "{\"id\":\"101\",\"username\":\"张三 + / =\"}";
    String packed = CompressionUtils.encode(json);
    assertThat(packed).matches("[A-Za-z0-9_-]+");
    assertThat(CompressionUtils.decode(packed)).isEqualTo(json);
    assertThatThrownBy(() -> CompressionUtils.decode("bm90IGd6aXA")).isInstanceOf(RuntimeException.class);
  }

  @Test
  void tokenVerifiesWithItsSecretOnly() {
    Map<String, String> claims = Map.of("type", "1", "userid", "101");
    assertThat(JwtUtils.verifyAndDecodeToken("s3cret", JwtUtils.getToken(claims, "s3cret"))).isEqualTo(claims);
    String token = JwtUtils.getToken("s3cret", claims);
    assertThat(JwtUtils.verifyAndDecodeToken("s3cret", token)).isEqualTo(claims);
    assertThatThrownBy(() -> JwtUtils.verifyAndDecodeToken("other", token))
        .isInstanceOf(SignatureVerificationException.class);
    String expired = JWT.create().withClaim("type", "1").withExpiresAt(new Date(System.currentTimeMillis() - 60_000))
        .sign(Algorithm.HMAC256("s3cret"));
    assertThatThrownBy(() -> JwtUtils.verifyAndDecodeToken("s3cret", expired))
        .isInstanceOf(TokenExpiredException.class);
  }

  @Test
  void orgReadsItsTypeByNumberAndSplitsItsParentPath() throws Exception {
    ObjectMapper mapper = new ObjectMapper();
    Org org = mapper.readValue("{\"orgId\":12,\"orgType\":\"1\",\"parentIds\":\"1#5/ 9#\"}", Org.class);
    assertThat(org.getOrgType()).isEqualTo(OrgType.COMPANY);
    assertThat(org.separator()).isEqualTo("#");
    assertThat(org.toSeparatedParentIds()).containsExactly("1", "5", "9");
    assertThat(mapper.readValue("{\"orgType\":2}", Org.class).getOrgType()).isEqualTo(OrgType.NORMAL);
  }
}
