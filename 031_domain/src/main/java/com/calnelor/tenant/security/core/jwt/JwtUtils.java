package com.calnelor.tenant.security.core.jwt;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTCreator;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.exceptions.JWTVerificationException;
import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.DecodedJWT;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Signs and verifies the tokens of the platform: HMAC-SHA256 with the shared secret, string
 * claims, and an expiry EXPIRE_MILLIS after issue.
 */
public final class JwtUtils {

  /**
   * How long a token stays valid: 24 hours.
   */
  public static final long EXPIRE_MILLIS = 24L * 60 * 60 * 1000;

  private JwtUtils() {
  }

  public static String getToken(Map<String, String> claims, String secret) {
    long now = System.currentTimeMillis();
    JWTCreator.Builder builder = JWT.create()
        .withIssuedAt(new Date(now))
        .withExpiresAt(new Date(now + EXPIRE_MILLIS));
    claims.forEach(builder::withClaim);
    return builder.sign(Algorithm.HMAC256(secret));
  }

  public static String getToken(String secret, Map<String, String> claims) {
    return getToken(claims, secret);
  }

  /**
   * Returns the string claims of a token signed with secret. Throws TokenExpiredException for an
   * expired token and another JWTVerificationException for any other bad token.
   */
  public static Map<String, String> verifyAndDecodeToken(String secret, String token)
      throws JWTVerificationException {
    DecodedJWT jwt = JWT.require(Algorithm.HMAC256(secret)).build().verify(token);
    Map<String, String> claims = new HashMap<>();
    for (Map.Entry<String, Claim> entry : jwt.getClaims().entrySet()) {
      String value = entry.getValue().asString();
      if (value != null) {
        claims.put(entry.getKey(), value);
      }
    }
    return claims;
  }
}
