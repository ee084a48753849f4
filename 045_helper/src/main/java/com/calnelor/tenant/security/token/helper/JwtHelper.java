/*
 * Builds a signed token string for a TokenUser. The user is serialized to JSON through a view
 * class and encoded by CompressionUtils. The result goes with a fixed type and the user id into a
 * claim map that JwtUtils.getToken turns into a token using the given secret.
 */
package com.calnelor.tenant.security.token.helper;

import com.calnelor.tenant.security.core.domain.UserType;
import com.calnelor.tenant.security.core.jwt.JwtUtils;
import com.calnelor.tenant.security.core.utils.CompressionUtils;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;
import com.calnelor.tenant.security.token.domain.view.TokenView;

import io.tordenor.utils.uuid.UUIDUtils;
import io.tordenor.web.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtHelper {
    private static final Logger logger = LoggerFactory.getLogger(JwtHelper.class);

    /**
     * This mutates the caller's user object: a blank login id is replaced by a random UUID before
     * serialization, and that value stays on the object afterwards.
     */
    public static <R extends TokenRole> String generateTokenFromAuthorizedUser(TokenUser<R> user, String secret) {
        // isMock stays false when the login id was blank, so a user given a fresh id is serialized
        // with TokenView and never MockView.
        boolean isMock = false;
        if(StringUtils.isBlank(user.getLoginId())) {
            user.setLoginId(UUIDUtils.randomUUID());
        }else{
            isMock = user.isMock();
        }
        String userinfo;
        if(isMock){
            userinfo = JsonUtils.toJson(user, TokenView.MockView.class);
        }else {
            userinfo = JsonUtils.toJson(user, TokenView.class);
        }
        logger.info("userinfo = " + userinfo);
        String base64Info = CompressionUtils.encode(userinfo);
        logger.info("base64Info = " + base64Info);
        Map<String, String> claims = new HashMap<>();
        claims.put("type", UserType.USER.value());
        // If getId returns null, String.valueOf stores the text "null" instead of failing.
        claims.put("userid", String.valueOf(user.getId()));
        claims.put("userinfo", base64Info);
        String token = JwtUtils.getToken(secret, claims);
        // the token itself is a credential and is not logged
        logger.info("token generated for userid = {}", user.getId());

        return token;
    }
}
