/*
 * Base searcher whose three lookups all throw IllegalStateException with one shared message, so a
 * subclass must override each lookup its callers use; a lookup left as is fails at call time
 * rather than returning an empty result.
 */
package com.calnelor.tenant.data.rule.core.searcher.impl;

import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 抽象类
 */
public abstract class AbstractDataRuleSearcher implements Searcher {

    private static final Logger log = LoggerFactory.getLogger(AbstractDataRuleSearcher.class);

    /**
     * Message carried by every exception thrown below; being protected, subclasses can reuse it
     * for lookups they do not support.
     */
    protected static final String DEFAULT_ERROR_MESSAGE = "未实现具体查询方法";

    /**
     * 查询字段规则
     */
    @Override
    public List<SqlFieldRule> searchFieldRule(AuthorizedUser user, String resourceCode, String tableName) {
        throw new IllegalStateException(DEFAULT_ERROR_MESSAGE);
    }

    @Override
    public List<DataRule> searchDataRule(AuthorizedUser user, String resourceCode, String tableName) {
        throw new IllegalStateException(DEFAULT_ERROR_MESSAGE);
    }

    @Override
    public List<Rule> searchRuleByResourceCodeAndEntityCode(AuthorizedUser user, String resourceCode, String entityCode) {
        throw new IllegalStateException(DEFAULT_ERROR_MESSAGE);
    }
}
