/*
 * Wraps UserFeignClient to pull extra user data for an AuthorizedUser. userInfo sends the user's
 * tenant, id, login id, modules and the extra-info selector to the user service, then writes four
 * fields of the returned user back onto the same object.
 */
package com.calnelor.tenant.security.starter.service;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.account.AccountDto;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.tenant.RoleDto;
import com.calnelor.domain.user.UserDto;
import com.calnelor.feign.tenant.user.UserFeignClient;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AuthorizedService {
    private static final Logger logger = LoggerFactory.getLogger(AuthorizedService.class);

    /**
     * Supplied by the caller; this class never looks the client up itself.
     */
    private final UserFeignClient userFeignClient;

    public AuthorizedService(UserFeignClient userFeignClient) {
        this.userFeignClient = userFeignClient;
        logger.info("tenant-security.AuthorizedUserService initialized");
    }

    /**
     * 按 extraInfoDimension 从用户服务拉取额外信息并填充到 authorizedUser
     */
    public <U extends UserDto<O, R, A>, O extends OrgDto<O>, R extends RoleDto, A extends AccountDto> AuthorizedUser<O, R> userInfo(AuthorizedUser<O, R> authorizedUser, int extraInfoDimension) {
        // The dimension is passed through unchanged, so which lists the service fills depends on
        // the bits the caller set.
        ResponseEntity<U> responseEntity = userFeignClient.info(authorizedUser.getTenantId(), authorizedUser.getId(), authorizedUser.getLoginId(), authorizedUser.getModules(), extraInfoDimension);
        U userDto = responseEntity.getResult();
        // Only companies, current orgs, parent orgs and resource codes are copied; other response
        // fields are dropped, and the argument itself is mutated and returned rather than a new
        // instance.
        authorizedUser.setCompanies(userDto.getCompanies());
        authorizedUser.setCurrentOrgs(userDto.getCurrentOrgs());
        authorizedUser.setParentOrgs(userDto.getParentOrgs());
        authorizedUser.setResourceCodes(userDto.getResourceCodes());
        return authorizedUser;
    }
}
