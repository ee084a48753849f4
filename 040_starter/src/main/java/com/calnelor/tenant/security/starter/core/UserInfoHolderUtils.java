/*
 * Turns a decompressed JSON user payload into an AuthorizedUser and stores it in UserInfoHolder,
 * enriching it first when the handler asks for it. setUserInfoHolder parses the payload into a
 * TokenUser and copies its fields onto a new AuthorizedUser. For non-mock users whose handler
 * carries NeedExtraInfo, it converts the annotation flags into an ExtraInfo set and has
 * AuthorizedService fetch the matching data from the user service. It returns true once the holder
 * is filled, and false if parsing or copying failed, in which case nothing is stored.
 */
package com.calnelor.tenant.security.starter.core;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.view.ExtraInfo;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.starter.service.AuthorizedService;
import com.calnelor.tenant.security.token.domain.TokenRole;
import com.calnelor.tenant.security.token.domain.TokenUser;

import io.tordenor.core.utils.enums.BinaryUtils;
import io.tordenor.core.utils.reflection.BeanUtils;
import io.tordenor.web.utils.JsonUtils;

import java.util.EnumSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.method.HandlerMethod;

/**
 * 通用工具
 */
public class UserInfoHolderUtils {
    private static final Logger logger = LoggerFactory.getLogger(UserInfoHolderUtils.class);
    /**
     * The raw userinfo is only logged; deCompressedUserInfo is what gets parsed, so callers must
     * decompress before calling. A null handlerMethod skips enrichment.
     */
    public static <R extends TokenRole, O extends OrgDto<O>, RR extends RoleDto> boolean setUserInfoHolder(ApplicationContext applicationContext, String userinfo, String deCompressedUserInfo, HandlerMethod handlerMethod) {
        logger.debug("starter userinfo = " + userinfo);
        AuthorizedUser<O, RR> authorizedUser = new AuthorizedUser<>();
        TokenUser<R> tokenUser;
        try {
            ObjectMapper objectMapper = JsonUtils.objectMapper();
            // 忽略枚举的反序列化异常
            objectMapper.enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL);
            // Parsed against the raw TokenUser class, so the role type R is not checked here; an
            // enum value the enum does not define becomes null instead of failing the read.
            tokenUser = objectMapper.readValue(deCompressedUserInfo, TokenUser.class);
            BeanUtils.copyProperties(tokenUser, authorizedUser);
        } catch (Exception e) {
            logger.warn("deCompressedUserInfo = {}, e = {}", deCompressedUserInfo, e.getMessage());
            return false;
        }
        // Mock tokens never trigger the remote lookup, even when the handler is annotated.
        if (!tokenUser.isMock() && handlerMethod != null) {
            NeedExtraInfo needExtraInfo = handlerMethod.getMethodAnnotation(NeedExtraInfo.class);
            if (needExtraInfo != null) {
                // Each true annotation flag adds its one matching ExtraInfo constant; with all
                // flags false the set stays empty.
                EnumSet<ExtraInfo> extraInfoEnumSet = EnumSet.noneOf(ExtraInfo.class);
                if (needExtraInfo.orgs()) {
                    extraInfoEnumSet.add(ExtraInfo.orgs);
                }
                if (needExtraInfo.companies()) {
                    extraInfoEnumSet.add(ExtraInfo.companies);
                }
                if (needExtraInfo.resources()) {
                    extraInfoEnumSet.add(ExtraInfo.resources);
                }
                if (needExtraInfo.currentOrgs()) {
                    extraInfoEnumSet.add(ExtraInfo.currentOrgs);
                }
                if (needExtraInfo.parentCompanies()) {
                    extraInfoEnumSet.add(ExtraInfo.parentCompanies);
                }
                if (needExtraInfo.parentOrgs()) {
                    extraInfoEnumSet.add(ExtraInfo.parentOrgs);
                }
                if (needExtraInfo.userTags()) {
                    extraInfoEnumSet.add(ExtraInfo.userTags);
                }
                if (needExtraInfo.resourceDetail()) {
                    extraInfoEnumSet.add(ExtraInfo.resourceDetail);
                }
                if (needExtraInfo.relatedCompanies()) {
                    extraInfoEnumSet.add(ExtraInfo.relatedCompanies);
                }
                // The set is folded into a single int that the user service receives as its
                // selector; only a positive value leads to the bean lookup and remote call.
                int extraInfoDimension = BinaryUtils.toBinary(extraInfoEnumSet);
                if (extraInfoDimension > 0) {
                    UserFeignClient userFeignClient = applicationContext.getBean(UserFeignClient.class);
                    // A new service is built on each call around the Feign client taken from the
                    // context.
                    AuthorizedService authorizedService = new AuthorizedService(userFeignClient);
                    AuthorizedUser<O, RR> extraInfo = (AuthorizedUser<O, RR>) authorizedService.userInfo(authorizedUser, extraInfoDimension);
                    BeanUtils.copyProperties(extraInfo, authorizedUser);
                }
            }
        }
        // Stored whether or not enrichment ran.
        UserInfoHolder.put(authorizedUser);
        return true;
    }
}
