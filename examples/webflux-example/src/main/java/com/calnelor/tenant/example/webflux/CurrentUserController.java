package com.calnelor.tenant.example.webflux;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CurrentUserController {

    /**
     * The current user, read on the thread the filters ran on; an empty body when there is none.
     */
    @GetMapping(value = "/me", name = "currentUser")
    public IAuthorizedUser me() {
        return UserInfoHolder.get();
    }
}
