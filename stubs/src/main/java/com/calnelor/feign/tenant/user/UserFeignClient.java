// Stand-in for the user center's Feign client (outside code, no registry serves it). The user
// center can't be had: xforce.tenant.user-center.url points it at the stand-in server
// standin.usercenter.UserCenterServer. extraInfo is the bit mask of the ExtraInfo dimensions wanted.
// The bound of U is the type the answer is read as: its organizations as OrgDto.
package com.calnelor.feign.tenant.user;

import com.calnelor.api.common.response.ResponseEntity;
import com.calnelor.domain.org.OrgDto;
import com.calnelor.domain.user.UserDto;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "user-center", contextId = "tenantUserFeignClient", url = "${xforce.tenant.user-center.url:http://127.0.0.1:8092}")
public interface UserFeignClient {

    @GetMapping("/api/{tenantId}/users/{userId}")
    <U extends UserDto<? extends OrgDto, ?, ?>> ResponseEntity<U> info(@PathVariable("tenantId") Long tenantId, @PathVariable("userId") Long userId,
                                               @RequestParam(value = "loginId", required = false) String loginId,
                                               @RequestParam(value = "modules", required = false) String modules,
                                               @RequestParam("extraInfo") int extraInfo);
}
