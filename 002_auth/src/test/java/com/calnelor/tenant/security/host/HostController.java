/*
 * Exposes as a map what the security starter holds for the current request, for the tests to
 * compare. held() reads the user from UserInfoHolder and the client id from ClientInfoHolder; me
 * and quiet return only that, and quiet is kept out of the request log by @LoggerIgnore. extra
 * asks through @NeedExtraInfo for companies, current and parent orgs and resources, then adds them
 * to the same map.
 */
package com.calnelor.tenant.security.host;

import com.calnelor.tenant.security.core.annotation.NeedExtraInfo;
import com.calnelor.tenant.security.core.context.ClientInfoHolder;
import com.calnelor.tenant.security.core.context.UserInfoHolder;
import com.calnelor.tenant.security.core.domain.AuthorizedUser;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.tenant.security.core.domain.IOrg;
import com.calnelor.tenant.security.logger.annotation.LoggerIgnore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Test host controller in the data-auth service (test sources only): shows what the servlet
 * starter holds for the request.
 */
@RestController
public class HostController {

    @RequestMapping(name = "who am I", value = "/host/me", method = RequestMethod.GET)
    public Map<String, Object> me() {
        return held();
    }

    @LoggerIgnore
    @RequestMapping(name = "quiet", value = "/host/quiet", method = RequestMethod.GET)
    public Map<String, Object> quiet() {
        return held();
    }

    @NeedExtraInfo(companies = true, currentOrgs = true, parentOrgs = true, resources = true)
    @RequestMapping(name = "with extra info", value = "/host/extra", method = RequestMethod.GET)
    public Map<String, Object> extra() {
        Map<String, Object> view = held();
        // The extra-info getters are on AuthorizedUser, not on the interface, so the held user is
        // cast.
        AuthorizedUser<?, ?> user = (AuthorizedUser<?, ?>) UserInfoHolder.get();
        // With no caller the view holds only clientId.
        if (user != null) {
            view.put("taxNums", user.getTaxNums());
            // Org sets are reduced to their ids, e.g. the current orgs become [6] in the test.
            view.put("currentOrgs", orgIds(user.getCurrentOrgs()));
            view.put("parentOrgs", orgIds(user.getParentOrgs()));
            // Added as held; for a mock_ login the tests expect null here.
            view.put("resourceCodes", user.getResourceCodes());
        }
        return view;
    }

    private static Map<String, Object> held() {
        // A new HashMap on each call lets extra add keys, and HashMap keeps null values, so a null
        // clientId stays as a key.
        Map<String, Object> view = new HashMap<>();
        IAuthorizedUser<?, ?> user = UserInfoHolder.get();
        if (user != null) {
            view.put("id", user.getId());
            view.put("tenantId", user.getTenantId());
            view.put("token", user.token());
        }
        // Put even when null, so every response has a clientId key.
        view.put("clientId", ClientInfoHolder.get());
        return view;
    }

    private static Set<Long> orgIds(Set<? extends IOrg> orgs) {
        // A null set stays null rather than becoming empty; equal org ids collapse into one.
        return orgs == null ? null : orgs.stream().map(IOrg::getOrgId).collect(Collectors.toSet());
    }
}
