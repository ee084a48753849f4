/*
 * Resolves the object data rules that apply to a user for one resource and entity.
 * searchRuleByResourceCodeAndEntityCode first collects rule ids from the role-resource-rule links
 * for the user's roles and app. findByRuleIds then loads field rows, conditions and rules for
 * those ids, and returns an empty list as soon as any of the three queries finds nothing. Field
 * rows become FieldRules grouped by condition id, with a dictionary attached when a dict key is
 * present. Conditions that have fields are grouped by rule id, and only rules with at least one
 * such condition are returned.
 */
package com.calnelor.tenant.data.auth.service.rule.impl;

import com.alicp.jetcache.anno.CacheRefresh;
import com.alicp.jetcache.anno.CacheType;
import com.alicp.jetcache.anno.Cached;
import com.calnelor.tenant.data.auth.bo.ObjectDataRuleBO;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionQueryBO;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldBO;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldQueryBO;
import com.calnelor.tenant.data.auth.bo.RuleQueryBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;
import com.calnelor.tenant.data.auth.service.IRuleObjectFieldService;
import com.calnelor.tenant.data.auth.service.IRuleService;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.rule.core.searcher.DataDictionaryService;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.data.rule.core.searcher.impl.AbstractDataRuleSearcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service("objectRuleSearcher")
public class ObjectDataRuleSearcherImpl extends AbstractDataRuleSearcher implements Searcher {

    private static final Logger logger = LoggerFactory.getLogger(ObjectDataRuleSearcherImpl.class);

    private final IRuleService ruleService;
    private final IRuleConditionService ruleConditionService;
    private final IRuleObjectFieldService ruleObjectFieldService;
    private final IRoleResourceRuleRelService roleResourceRuleRelService;
    private final DataDictionaryService dataDictionaryService;

    public ObjectDataRuleSearcherImpl(IRuleService ruleService, IRuleConditionService ruleConditionService,
                                      IRuleObjectFieldService ruleObjectFieldService,
                                      IRoleResourceRuleRelService roleResourceRuleRelService,
                                      DataDictionaryService dataDictionaryService) {
        this.ruleService = ruleService;
        this.ruleConditionService = ruleConditionService;
        this.ruleObjectFieldService = ruleObjectFieldService;
        this.roleResourceRuleRelService = roleResourceRuleRelService;
        this.dataDictionaryService = dataDictionaryService;
    }

    /**
     * The entity code narrows only the field query; the condition and rule queries use just the
     * resource code and rule ids.
     */
    public List<Rule> searchRuleByResourceCodeAndEntityCode(final AuthorizedUser authorizedUser, final String resourceCode, final String entityCode) {
        // step1. 从查询条件中获取角色Id，并获取对应的资源权限规则Id
        Set<Long> ruleIds = findRuleIdsByResourceCode(authorizedUser,resourceCode);
        // With no linked rule ids nothing can apply, so the three lookups are skipped.
        if (CollectionUtils.isEmpty(ruleIds)) {
            return Collections.emptyList();
        }
        final ObjectDataRuleBO objectDataRuleBO = new ObjectDataRuleBO();
        objectDataRuleBO.setResourceCode(resourceCode);
        objectDataRuleBO.setEntityCode(entityCode);
        objectDataRuleBO.setRuleIds(ruleIds);
        return findByRuleIds(objectDataRuleBO);
    }

    /**
     * Cached for 600 seconds by the BO's getCacheKey(), so two calls share an entry whenever their
     * keys are equal, and an empty result is cached too.
     */
    @CacheRefresh(refresh = 600)
    @Cached(name = "uc:data:object:rule:ObjectDataRuleSearcher:findByRuleIds:", key = "#ruleBO.getCacheKey()", expire = 600, cacheType = CacheType.BOTH, cacheNullValue = true)
    protected List<Rule> findByRuleIds(final ObjectDataRuleBO ruleBO) {
        // 查询字段
        final RuleObjectFieldQueryBO ruleObjectFieldQueryBO = new RuleObjectFieldQueryBO();
        ruleObjectFieldQueryBO.setResourceCode(ruleBO.getResourceCode());
        ruleObjectFieldQueryBO.setRuleIds(ruleBO.getRuleIds());
        ruleObjectFieldQueryBO.setEntityCode(ruleBO.getEntityCode());
        final List<RuleObjectFieldBO> ruleObjectFields = ruleObjectFieldService.findByRuleIds(ruleObjectFieldQueryBO);
        // A rule without field rows has no condition that can survive convertCondition, so an
        // empty field list ends the search early.
        if (CollectionUtils.isEmpty(ruleObjectFields)) {
            return Collections.emptyList();
        }

        // 查询条件
        final RuleConditionQueryBO conditionQueryBo = new RuleConditionQueryBO();
        conditionQueryBo.setResourceCode(ruleBO.getResourceCode());
        conditionQueryBo.setRuleIds(ruleBO.getRuleIds());
        final List<RuleConditionBO> ruleConditions = ruleConditionService.findByRuleIds(conditionQueryBo);
        if (CollectionUtils.isEmpty(ruleConditions)) {
            return Collections.emptyList();
        }

        // 查询规则
        final RuleQueryBO ruleQueryBO = new RuleQueryBO();
        ruleQueryBO.setResourceCode(ruleBO.getResourceCode());
        ruleQueryBO.setRuleIds(ruleBO.getRuleIds());
        final List<RuleBO> rules = ruleService.findByIds(ruleQueryBO);
        if (CollectionUtils.isEmpty(rules)) {
            return Collections.emptyList();
        }

        // 按条件记录字段
        final Map<Long, List<FieldRule>> conditionFieldRules = convertFieldRule(ruleObjectFields);
        // 规则和查询条件关联
        final List<Condition> conditions = new ArrayList<>(ruleConditions.size());
        // Conditions with no field rows are left out here, so they never reach the grouping below.
        convertCondition(conditions, ruleConditions, conditionFieldRules);
        // 按规则将条件分组
        final Map<Long, Set<Condition>> conditionSet = conditions.stream().collect(Collectors.groupingBy(Condition::getRuleId, Collectors.toSet()));
        // 转换成对象规则
        final List<Rule> objRules = new ArrayList<>(rules.size());
        // Rules whose id has no surviving condition are dropped inside convertRule.
        convertRule(objRules, rules, conditionSet);
        return objRules;

    }

    /**
     * Adds to the caller's list rather than returning one. A nextRelation that is not a
     * RelationType constant name makes valueOf throw, and the whole search fails.
     */
    protected void convertCondition(final List<Condition> conditions, final List<RuleConditionBO> ruleConditions, final Map<Long, List<FieldRule>> conditionFieldRules) {
        Condition condition;
        List<FieldRule> fieldRules;
        for (final RuleConditionBO ruleCondition : ruleConditions) {
            condition = new Condition();
            condition.setConditionName(ruleCondition.getConditionName());
            condition.setNextRelation(RelationType.valueOf(ruleCondition.getNextRelation()));
            condition.setConditionId(ruleCondition.getConditionId());
            condition.setSortNo(ruleCondition.getSortNo());
            condition.setConditionCode(ruleCondition.getConditionCode());
            condition.setRuleId(ruleCondition.getRuleId());
            // For example, condition 7 with no field rows is skipped, even though all its other
            // properties were already copied.
            if (!conditionFieldRules.containsKey(condition.getConditionId())) {
                continue;
            }
            fieldRules = conditionFieldRules.get(condition.getConditionId());
            // The fields are copied into a new set, so FieldRule equality decides which duplicates
            // collapse.
            condition.setFields(new HashSet<>(fieldRules));
            conditions.add(condition);
        }
    }

    protected void convertRule(final List<Rule> objRules, final List<RuleBO> rules, final Map<Long, Set<Condition>> conditionSet) {
        Rule rule;
        for (final RuleBO ruleEntity : rules) {
            rule = new Rule();
            rule.setRuleId(ruleEntity.getRuleId());
            rule.setEffect(ruleEntity.getEffect());
            rule.setRuleName(ruleEntity.getRuleName());
            rule.setRuleCode(ruleEntity.getRuleCode());
            // A null rule version stays null instead of becoming the text "null".
            rule.setVersion(Objects.toString(ruleEntity.getRuleVersion(), null));
            rule.setTableName(ruleEntity.getMetaDataName());
            // For example, rule 5 whose conditions were all dropped for lacking fields is left out
            // of the result.
            if (!conditionSet.containsKey(rule.getRuleId())) {
                continue;
            }
            final Set<Condition> conditionsTemp = conditionSet.get(rule.getRuleId());
            rule.setConditions(new HashSet<>(conditionsTemp));
            objRules.add(rule);
        }
    }

    protected Map<Long, List<FieldRule>> convertFieldRule(final List<RuleObjectFieldBO> ruleObjectFields) {
        return ruleObjectFields.stream().map(e -> {
            final FieldRule fieldRule = new FieldRule();
            // Properties with matching names are copied first, and the explicit setters below then
            // fill or override the ones whose names differ, such as decimal pattern and id.
            BeanUtils.copyProperties(e, fieldRule);
            fieldRule.setDecimal(e.getDecimalPattern());
            fieldRule.setFieldRuleId(e.getId());
            fieldRule.setRuleId(e.getRuleId());
            // Rule type is required, since valueOf throws on null or an unknown name; range and
            // next relation are set only when present.
            fieldRule.setRuleType(ObjectRuleType.valueOf(e.getRuleType()));
            if (null != e.getRangeType()) {
                fieldRule.setRange(RangeType.valueOf(e.getRangeType()));
            }
            if (null != e.getNextRelation()) {
                fieldRule.setNextRelation(RelationType.valueOf(e.getNextRelation()));
            }
            // The field rule id is set before this call because the dictionary's cache key and the
            // rule id stamped on the dictionary both come from it.
            if (StringUtils.isNotEmpty(e.getDictKey())) {
                final DataDictionary dataDictionary = dataDictionaryService.findByFieldRule(fieldRule, e.getDictKey());
                fieldRule.setDataDictionary(dataDictionary);
            }
            return fieldRule;
        }).collect(Collectors.groupingBy(FieldRule::getConditionId));
    }

    protected Set<Long> findRuleIdsByResourceCode(final AuthorizedUser authorizedUser, final String resourceCode) {
        final RoleResourceRelBO resourceRelBo = new RoleResourceRelBO();
        resourceRelBo.setRoleIds(authorizedUser.getRoleIds());
        // Only links with status 1 are read.
        resourceRelBo.setStatus(1);
        resourceRelBo.setAppId(authorizedUser.getAppId());
        resourceRelBo.setResourceCode(resourceCode);
        final List<RoleResourceRuleRel> list = roleResourceRuleRelService.findByResourceCode(resourceRelBo);
        // Rule ids are gathered into a set, so a rule linked through several roles is counted
        // once; for example, two roles both linked to rule 5 give {5}.
        return list.stream().map(RoleResourceRuleRel::getRuleId).collect(Collectors.toSet());

    }
}
