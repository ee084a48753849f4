/*
 * Holds the users a check runs for and the resource code they act on. add and addAll put users
 * into a HashSet, where AuthorizedUser's userId equality keeps one entry per id; isEmpty reports
 * no users.
 */
package com.calnelor.tenant.data.domain.authorization;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 授权对象: the users a check runs for, and the resource code they act on. No users means
 * unauthorized.
 */
@Getter
@Setter
@ToString
public class Authorization implements Serializable {

    private static final long serialVersionUID = -3158730187459420411L;

    private String resourceCode;

    private Set<AuthorizedUser> authorizedUsers = new HashSet<>();

    public Authorization() {
    }

    public Authorization(AuthorizedUser authorizedUser) {
        add(authorizedUser);
    }

    public void add(AuthorizedUser authorizedUser) {
        this.authorizedUsers.add(authorizedUser);
    }

    public void addAll(Collection<? extends AuthorizedUser> users) {
        this.authorizedUsers.addAll(users);
    }

    /**
     * A null set counts as empty, since the generated setter can store null.
     */
    public boolean isEmpty() {
        return this.authorizedUsers == null || this.authorizedUsers.isEmpty();
    }
}
