/*
 * Searcher that finds no rules: each lookup ignores its arguments, null ones included, and returns
 * an empty list, so callers see no field, data or general rules.
 */
package com.calnelor.tenant.data.rule.core.searcher.impl;

import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;

import java.util.Collections;
import java.util.List;

/**
 * 默认实现类
 */
public class DefaultSearcherImpl implements Searcher {

    @Override
    public List<SqlFieldRule> searchFieldRule(AuthorizedUser user, String resourceCode, String entity) {
        // Collections.EMPTY_LIST is one shared immutable raw list, so adding to any result throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<DataRule> searchDataRule(AuthorizedUser user, String resourceCode, String entity) {
        return Collections.EMPTY_LIST;
    }

    @Override
    public List<Rule> searchRuleByResourceCodeAndEntityCode(AuthorizedUser user, String resourceCode, String entityCode) {
        return Collections.EMPTY_LIST;
    }
}
