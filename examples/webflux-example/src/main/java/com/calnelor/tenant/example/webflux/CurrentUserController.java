package com.calnelor.tenant.example.webflux;

import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class CurrentUserController {

    /**
     * The current user, read on the thread the filters ran on; an empty body when there is none.
     */
    @RequestMapping(value = "/me", method = RequestMethod.GET, name = "currentUser")
    public IAuthorizedUser me() {
        return UserInfoHolder.get();
    }
}
