/*
 * Holds the name prefixes that the rule service interfaces pass to JetCache @Cached annotations.
 * JetCache joins each prefix with the evaluated key expression to form an entry's key, and the
 * trailing colon keeps the two parts apart.
 */
package com.calnelor.tenant.data.auth.service;

/**
 * redis key配置
 */
public class RuleRedisConfig {

    public static final String CACHE_ROLE_RULE_RESOURCE =
            "uc:data:role:rule:resource:";

    public static final String CACHE_RULE_OBJECT_RESOURCE_CODE_FIND_BY_RULE_IDS =
            "uc:data:rule:RuleObjectFieldService:findByRuleIds:";

    public static final String CACHE_RULE_FIND_BY_RULE_IDS =
            "uc:data:rule:RuleService:findByRuleIds:";

    public static final String CACHE_RULE_CONDITION_RESOURCE_CODE_FIND_BY_RULE_IDS =
            "uc:data:rule:RuleConditionService:findByRuleIds:";

    /**
     * IRuleConditionService uses this prefix for findByRuleIds(RuleConditionQueryBO), keyed by the
     * query's getCacheKey().
     */
    public static final String CACHE_RULE_RESOURCE_FIND_BY_RULE_IDS =
            "uc:data:rule:IRuleService:findByRuleIds:";

    public static final String CACHE_OBJECT_DATA_RULE_SEARCHER_RESOURCE =
            "uc:data:object:rule:ObjectDataRuleSearcher:findByRuleIds:";

    public static final String CACHE_SQL_DATA_RULE_SEARCHER_RESOURCE_META_DATA =
            "uc:data:sql:data:rule:SqlDataRuleSearcher:findByRuleIds:";

    public static final String CACHE_SQL_FIELD_RULE_SEARCHER_RESOURCE_META_DATA =
            "uc:data:sql:field:rule:SqlDataRuleSearcher:findByRuleIds:";

    public static final String CACHE_RULE_SQL_FILED_SERVICE_RESOURCE_META_DATA =
            "uc:data:rule:sql:field:RuleSqlFieldService:findByMetaDataNameAndRuleIds:";

    /**
     * IRuleService.findByRoleIds keys entries under this prefix by loginId alone, so the roleIds
     * argument plays no part in the key.
     */
    public static final String CACHE_ROLE_RULE_LOGIN_ID =
            "uc:data:role:rule:loginId:";

    public static final String CACHE_USER_ROLE_RULES =
            "uc:data:user:role:rule:";
}
