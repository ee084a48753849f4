package com.calnelor.tenant.data.domain.authorization;

import java.io.Serializable;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 数据权限的授权用户: the rule searchers look rules up by its roleIds (and appId).
 */
@Getter
@Setter
@ToString
public class AuthorizedUser implements Serializable {

    private static final long serialVersionUID = 2474620960207591734L;

    private Long userId;
    private String username;
    private Long appId;
    private Long tenantId;
    private Set<String> taxNums;
    private Set<Long> companyIds;
    private Set<Long> roleIds;

    public AuthorizedUser() {
    }

    public AuthorizedUser(Long userId, String username, Set<Long> roleIds) {
        this.userId = userId;
        this.username = username;
        this.roleIds = roleIds;
    }

    /**
     * Users are kept in a Set inside Authorization; one entry per userId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AuthorizedUser)) {
            return false;
        }
        return Objects.equals(userId, ((AuthorizedUser) o).userId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(userId);
    }
}
