/*
 * Resolves the SQL data rules and field rules that apply when an authorized user reaches a
 * resource for one metadata entity. Both public searches first collect rule ids from
 * role-resource-rule links that match the user's roles, app and resource code, and return an empty
 * list when there are none. Otherwise they convert the metadata name from underscore to camel case
 * and pack it, the resource code and the ids into a SqlDataRuleBO that keys the cached lookups.
 * Field rows come from the SQL field service. For data rules, field conditions are also loaded,
 * grouped by SQL field id and attached to each field. Only fields whose effect equals the ALLOW
 * code are returned.
 */
package com.calnelor.tenant.data.auth.service.rule.impl;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.baomidou.mybatisplus.core.toolkit.StringUtils;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.bo.RuleFieldBO;
import com.calnelor.tenant.data.auth.bo.RuleFieldConditionBO;
import com.calnelor.tenant.data.auth.bo.SqlDataRuleBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;
import com.calnelor.tenant.data.auth.service.IRuleService;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldConditionService;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldService;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.auth.dto.Effect;
import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.data.rule.core.searcher.impl.AbstractDataRuleSearcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Implements Searcher on top of AbstractDataRuleSearcher, and every lookup goes through the
 * injected services.
 */
@Service("sqlRuleSearcher")
public class SqlDataRuleSearcherImpl extends AbstractDataRuleSearcher implements Searcher {
    private static final Logger log = LoggerFactory.getLogger(SqlDataRuleSearcherImpl.class);

    /**
     * Supplies the role-resource-rule links that turn a user's roles into rule ids.
     */
    private final IRoleResourceRuleRelService roleResourceRuleRelService;

    private final IRuleService ruleService;

    private final IRuleConditionService ruleConditionService;

    /**
     * Loads RuleSqlField rows by metadata name, rule ids and resource code, and is shared by both
     * search paths.
     */
    private final IRuleSqlFieldService ruleSqlFieldService;

    /**
     * Used only on the data-rule path, to load the conditions attached to SQL fields.
     */
    private final IRuleSqlFieldConditionService ruleFieldConditionService;

    public SqlDataRuleSearcherImpl(IRoleResourceRuleRelService roleResourceRuleRelService,
        IRuleService ruleService,
        IRuleConditionService ruleConditionService,
        IRuleSqlFieldService ruleSqlFieldService,
        IRuleSqlFieldConditionService ruleFieldConditionService){
        this.roleResourceRuleRelService = roleResourceRuleRelService;
        this.ruleService = ruleService;
        this.ruleConditionService = ruleConditionService;
        this.ruleSqlFieldService = ruleSqlFieldService;
        this.ruleFieldConditionService = ruleFieldConditionService;
    }

    @Override
    public List<DataRule> searchDataRule(AuthorizedUser authorizedUser, String resourceCode, String metaDataName) {
        Set<Long> ruleIds = findRuleIdsByResourceCode(authorizedUser, resourceCode);
        // Returning early here means no field or condition query runs for a user with no matching
        // rules.
        if(CollectionUtils.isEmpty(ruleIds)) {
            return Collections.emptyList();
        }
        SqlDataRuleBO ruleBO = new SqlDataRuleBO();
        ruleBO.setMetaDataName(StringUtils.underlineToCamel(metaDataName));
        ruleBO.setResourceCode(resourceCode);
        ruleBO.setRuleIds(ruleIds);
        return findDataRuleByMetaDataNameRuleIds(ruleBO);
    }

    /**
     * Results are cached under this name prefix plus SqlDataRuleBO.getCacheKey(), in both local
     * and remote tiers, with a 600 second expiry and refresh; empty or null results are cached as
     * well.
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:sql:data:rule:SqlDataRuleSearcher:findByRuleIds:",
            key = "#ruleBO.getCacheKey()", expire = 600,
            cacheType = CacheType.BOTH, cacheNullValue = true)
    protected List<DataRule> findDataRuleByMetaDataNameRuleIds(SqlDataRuleBO ruleBO) {
        List<RuleSqlField> ruleFields = findRuleFieldsByRuleIds(ruleBO);
        // With no fields there is nothing to attach conditions to, so the condition query is
        // skipped.
        if(CollectionUtils.isEmpty(ruleFields)) {
            return Collections.emptyList();
        }
        // Conditions are fetched with the same criteria, independently of the fields, and are
        // joined to them by SQL field id in dataRuleConvert.
        Map<Long, List<DataRuleCondition>> dataRuleConditionMap = findFieldConditions(ruleBO);
        return dataRuleConvert(ruleFields, dataRuleConditionMap);
    }

    /**
     * Groups converted conditions by their SQL field id, keeping the service's order within each
     * group. For example, conditions for field ids 7, 7 and 9 become {7: [c1, c2], 9: [c3]}. With
     * no conditions the result is an empty immutable map.
     */
    public Map<Long, List<DataRuleCondition>> findFieldConditions(SqlDataRuleBO ruleBO) {
        List<RuleSqlFieldCondition> ruleSqlFieldConditions = findFieldConditionByRuleIds(ruleBO);
        if(CollectionUtils.isEmpty(ruleSqlFieldConditions)) {
            return Collections.emptyMap();
        }

        // The condition count is an upper bound on the number of distinct field ids, so it serves
        // as the initial capacity.
        Map<Long, List<DataRuleCondition>> map = new HashMap<>(ruleSqlFieldConditions.size());
        for(RuleSqlFieldCondition fieldCondition : ruleSqlFieldConditions) {
            List<DataRuleCondition> conditions  = map.computeIfAbsent(fieldCondition.getSqlFieldId(), key -> new ArrayList<>());
            DataRuleCondition dataRuleCondition = convertDataRuleCondition(fieldCondition);
            conditions.add(dataRuleCondition);
        }
        return map;
    }

    /**
     * Maps the stored relation, operation and value-type codes to their enums and copies the
     * target value unchanged.
     */
    protected DataRuleCondition convertDataRuleCondition(RuleSqlFieldCondition fieldCondition) {
        DataRuleCondition condition = new DataRuleCondition();
        condition.setLink(RuleConditionRelationship.getInstance(fieldCondition.getDataRelation()));
        condition.setOperation(RuleConditionOperation.getInstance(fieldCondition.getDataOperation()));
        condition.setType(RuleConditionValueType.valuesOf(fieldCondition.getDataType()));
        condition.setValue(fieldCondition.getTargetValue());
        return condition;
    }

    /**
     * Copies the same rule ids, metadata name and resource code into the condition query object,
     * so conditions line up with the fields loaded for the same key.
     */
    public List<RuleSqlFieldCondition> findFieldConditionByRuleIds(SqlDataRuleBO ruleBO) {
        RuleFieldConditionBO ruleFieldConditionBo = new RuleFieldConditionBO();
        ruleFieldConditionBo.setRuleIds(ruleBO.getRuleIds());
        ruleFieldConditionBo.setMetaDataName(ruleBO.getMetaDataName());
        ruleFieldConditionBo.setResourceCode(ruleBO.getResourceCode());
        return ruleFieldConditionService.findFieldConditionsByRuleIds(ruleFieldConditionBo);
    }

    @Override
    public List<SqlFieldRule> searchFieldRule(AuthorizedUser authorizedUser, String resourceCode, String metaDataName) {
        log.info("resourceCode:{},metaDataName:{}", resourceCode, metaDataName);
        Set<Long> ruleIds = findRuleIdsByResourceCode(authorizedUser, resourceCode);
        if(CollectionUtils.isEmpty(ruleIds)) {
            return Collections.emptyList();
        }

        SqlDataRuleBO sqlDataRuleBO = new SqlDataRuleBO();
        sqlDataRuleBO.setRuleIds(ruleIds);
        sqlDataRuleBO.setResourceCode(resourceCode);
        sqlDataRuleBO.setMetaDataName(StringUtils.underlineToCamel(metaDataName));
        return findByMetaDataNameRuleIds(sqlDataRuleBO);
    }

    /**
     * This cache name differs from the data-rule cache, so the two result types never share an
     * entry even when the keys are equal.
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:sql:field:rule:SqlDataRuleSearcher:findByRuleIds:",
            key = "#ruleBO.getCacheKey()", expire = 600,
            cacheType = CacheType.BOTH, cacheNullValue = true)
    protected List<SqlFieldRule> findByMetaDataNameRuleIds(SqlDataRuleBO ruleBO) {
        List<RuleSqlField> ruleFields = findRuleFieldsByRuleIds(ruleBO);
        if(CollectionUtils.isEmpty(ruleFields)) {
            return Collections.emptyList();
        }
        return convert(ruleFields);
    }

    /**
     * Keeps only ALLOW-effect fields and passes the field name as both the second and third
     * constructor arguments.
     */
    protected List<DataRule> dataRuleConvert(List<RuleSqlField> ruleFields,
                                                     Map<Long, List<DataRuleCondition>> dataRuleConditionMap) {
        List<DataRule> fieldRules = ruleFields.stream()
                .filter(e -> Effect.ALLOW.getCode().equals(e.getFieldEffect()))
                .map(e -> {
                    DataRule dataRule = new DataRule(e.getMetaDataName(), e.getFieldName(), e.getFieldName(), e.getRuleId());
                    dataRule.setSortNo(e.getSortNo());
                    dataRule.setMetaDataName(e.getMetaDataName());
                    // A field with no entry in the map, for example id 9 when only id 7 has
                    // conditions, gets an empty list rather than null.
                    List<DataRuleCondition> dataRuleConditions = dataRuleConditionMap.containsKey(e.getId()) ?
                            dataRuleConditionMap.get(e.getId()) : Collections.emptyList();
                    dataRule.setConditions(dataRuleConditions);
                    return dataRule;
                })
                .collect(Collectors.toList());
        return fieldRules;
    }

    /**
     * Keeps only ALLOW-effect fields and passes the field's row id both to the constructor and to
     * setId.
     */
    protected List<SqlFieldRule> convert(List<RuleSqlField> ruleFields) {
        List<SqlFieldRule> fieldRules = ruleFields.stream()
                .filter(e -> Effect.ALLOW.getCode().equals(e.getFieldEffect()))
                .map(e -> {
                    SqlFieldRule fieldRule = new SqlFieldRule(e.getMetaDataName(), e.getFieldName(), e.getId());
                    fieldRule.setId(e.getId());
                    return fieldRule;
                })
                .collect(Collectors.toList());
        return fieldRules;
    }

    /**
     * Translates the search key into the field query object that the SQL field service expects.
     */
    protected List<RuleSqlField> findRuleFieldsByRuleIds(SqlDataRuleBO sqlDataRuleBO) {
        RuleFieldBO ruleFieldBo = new RuleFieldBO();
        ruleFieldBo.setMetaDataName(sqlDataRuleBO.getMetaDataName());
        ruleFieldBo.setRuleIds(sqlDataRuleBO.getRuleIds());
        ruleFieldBo.setResourceCode(sqlDataRuleBO.getResourceCode());
        return ruleSqlFieldService.findByMetaDataNameAndRuleIds(ruleFieldBo);
    }

    /**
     * Uses the user's role ids and app id together with the resource code to find the link rows.
     */
    protected Set<Long> findRuleIdsByResourceCode(AuthorizedUser authorizedUser, String resourceCode) {
        RoleResourceRelBO resourceRelBo = new RoleResourceRelBO();
        resourceRelBo.setRoleIds(authorizedUser.getRoleIds());
        resourceRelBo.setStatus(1);
        resourceRelBo.setAppId(authorizedUser.getAppId());
        resourceRelBo.setResourceCode(resourceCode);
        List<RoleResourceRuleRel> list = roleResourceRuleRelService.findByResourceCode(resourceRelBo);
        // Collecting into a set merges duplicates, so if two of the user's roles both link rule 5,
        // the result holds 5 once.
        return list.stream().map(RoleResourceRuleRel::getRuleId).collect(Collectors.toSet());
    }
}
