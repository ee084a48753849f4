/*
 * Carries the current user's id, login id and role ids from getLoginInfo to request building, and
 * the login id serves as the rule cache key.
 */
package com.calnelor.tenant.data.auth.store;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Set;

@Getter
@Setter
@ToString
@Builder
public class LoginInfo implements Serializable {

    private static final long serialVersionUID = -348892041425796891L;

    private Long userId;
    private String loginId;
    private Set<Long> roleIds;

}
