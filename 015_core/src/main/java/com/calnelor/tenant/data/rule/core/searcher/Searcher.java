/*
 * Lookup contract for field rules, data rules and general rules, each keyed by an authorized user,
 * a resource code and an entity code.
 */
package com.calnelor.tenant.data.rule.core.searcher;

import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;

import java.util.List;

/**
 * 查询器
 */
public interface Searcher {

    /**
     * Implementations here either throw on every call or return an empty list.
     */
    List<SqlFieldRule> searchFieldRule(AuthorizedUser user, String resourceCode, String entity);

    List<DataRule> searchDataRule(AuthorizedUser user, String resourceCode, String entity);

    List<Rule> searchRuleByResourceCodeAndEntityCode(AuthorizedUser user, String resourceCode, String entityCode);
}
