/*
 * Stores and loads data-permission rules as a tree: a rule row owns ordered condition rows, and
 * each condition owns object-field rows and SQL-field rows, with SQL fields owning their own
 * value-condition rows. createRule and updateData flatten a RuleDTO into these tables, inserting
 * each parent before its children so the parent's generated id can be written on each child;
 * updateData first deletes every child row of the rule and then reinserts them. Reads start from
 * role ids, go through role–resource–rule link rows to rule ids, load the child rows by rule id
 * and regroup them by condition and rule, either as RuleBO trees or as RuleDTO trees with enums
 * rebuilt from stored names and symbols. A rule is tied to a resource code and tenant through a
 * resource link row, and each role binding writes or deletes a role–resource–rule row together
 * with a role–resource row.
 */
package com.calnelor.tenant.data.auth.service.impl;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.google.common.collect.ImmutableList;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldBO;
import com.calnelor.tenant.data.auth.bo.RulePageQueryBO;
import com.calnelor.tenant.data.auth.bo.RuleQueryBO;
import com.calnelor.tenant.data.auth.bo.RuleSqlFieldBO;
import com.calnelor.tenant.data.auth.bo.RuleSqlFieldConditionBO;
import com.calnelor.tenant.data.auth.bo.UserRuleBO;
import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.ConditionDTO;
import com.calnelor.tenant.data.auth.dto.Effect;
import com.calnelor.tenant.data.auth.dto.MetaDataType;
import com.calnelor.tenant.data.auth.dto.ObjectFieldDTO;
import com.calnelor.tenant.data.auth.dto.RoleDTO;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.dto.SqlFieldConditionDTO;
import com.calnelor.tenant.data.auth.dto.SqlFieldDTO;
import com.calnelor.tenant.data.auth.dto.Status;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.entity.Rule;
import com.calnelor.tenant.data.auth.entity.RuleCondition;
import com.calnelor.tenant.data.auth.entity.RuleObjectField;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;
import com.calnelor.tenant.data.auth.mapper.ResourceRuleRelMapper;
import com.calnelor.tenant.data.auth.mapper.RuleConditionMapper;
import com.calnelor.tenant.data.auth.mapper.RuleMapper;
import com.calnelor.tenant.data.auth.mapper.RuleObjectFieldMapper;
import com.calnelor.tenant.data.auth.mapper.RuleSqlFieldConditionMapper;
import com.calnelor.tenant.data.auth.mapper.RuleSqlFieldMapper;
import com.calnelor.tenant.data.auth.service.IRoleResourceRelService;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;
import com.calnelor.tenant.data.auth.service.IRuleService;
import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.type.RangeType;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.RuleConditionOperation;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.data.rule.core.searcher.DataDictionaryService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Rule table access goes through the inherited baseMapper; the child tables and link tables go
 * through the injected mappers and services.
 */
@Service
public class RuleServiceImpl extends ServiceImpl<RuleMapper, Rule> implements IRuleService {

    public static final String DTO = "DTO";

    public static final String ENTITY = "ENTITY";

    /**
     * Role–resource–rule link rows: read by role id to find rule ids, written by createRule and
     * relRole, paged by getRuleBindedRoles and deleted by unbindRole.
     */
    @Resource
    IRoleResourceRuleRelService roleResourceRuleRelService;

    /**
     * Condition rows; updateData deletes them by rule id before reinserting, and the read paths
     * load them by rule id with a status filter.
     */
    @Resource
    RuleConditionMapper ruleConditionMapper;

    /**
     * Object-field rows, each carrying the rule id and the condition id of its parent condition.
     */
    @Resource
    RuleObjectFieldMapper ruleObjectFieldMapper;

    /**
     * SQL-field rows; their generated id becomes the sqlFieldId of the SQL-field condition rows
     * written under them.
     */
    @Resource
    RuleSqlFieldMapper ruleSqlFieldMapper;

    /**
     * SQL-field condition rows, carrying rule id, condition id and sqlFieldId.
     */
    @Resource
    RuleSqlFieldConditionMapper ruleSqlFieldConditionMapper;

    /**
     * Used only in convertToConditionDTO, to load the DataDictionary for object fields that carry
     * a dictKey.
     */
    @Resource
    DataDictionaryService dataDictionaryService;

    /**
     * Resource link rows that tie a rule id to a resource code, app id and tenant id.
     */
    @Resource
    ResourceRuleRelMapper resourceRuleRelMapper;

    /**
     * Role–resource rows, written alongside each role–resource–rule row when roles are bound.
     */
    @Resource
    IRoleResourceRelService roleResourceRelService;

    /**
     * Builds the filter piece by piece: each condition is added only when its input is non-blank
     * or non-null, so an all-empty query pages over every rule row. When the page has no records,
     * a fresh Page is returned in place of the selected one.
     */
    @Override
    public IPage<com.calnelor.tenant.data.auth.entity.Rule> findListByPage(IPage<Rule> page, RulePageQueryBO rulePageQueryBo) {
        QueryWrapper<com.calnelor.tenant.data.auth.entity.Rule> wrapper = new QueryWrapper<>();
        wrapper.eq(StringUtils.isNotBlank(rulePageQueryBo.getCategory()), "category", rulePageQueryBo.getCategory());
        wrapper.eq(StringUtils.isNotBlank(rulePageQueryBo.getEffect()), "effect", rulePageQueryBo.getEffect());
        // likeLeft puts the wildcard on the left, so this is a suffix match: ruleCode "001"
        // matches a stored "R001" but not "001R". The two lines below use the same suffix match.
        wrapper.likeLeft(StringUtils.isNotBlank(rulePageQueryBo.getRuleCode()), "rule_code", rulePageQueryBo.getRuleCode());
        wrapper.likeLeft(StringUtils.isNotBlank(rulePageQueryBo.getRuleName()), "rule_name", rulePageQueryBo.getRuleName());
        wrapper.likeLeft(StringUtils.isNotBlank(rulePageQueryBo.getMetaDataName()), "meta_data_name", rulePageQueryBo.getMetaDataName());
        // Both date bounds are strict, so a row created exactly at the begin or end time is
        // excluded.
        wrapper.gt(Objects.nonNull(rulePageQueryBo.getCreatedDateBegin()), "created_date", rulePageQueryBo.getCreatedDateBegin());
        wrapper.lt(Objects.nonNull(rulePageQueryBo.getCreatedDateEnd()), "created_date", rulePageQueryBo.getCreatedDateEnd());
        IPage<com.calnelor.tenant.data.auth.entity.Rule> data = baseMapper.selectPage(page, wrapper);
        if (CollectionUtils.isEmpty(data.getRecords())) {
            return new Page();
        }
        return data;
    }

    /**
     * Inserts only the rule row; no conditions, fields or links are written here.
     */
    @Override
    public int add(Rule rule) {
        return baseMapper.insert(rule);
    }

    /**
     * Deletes only the rule row by id; this method issues no deletes on the child or link tables.
     */
    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    /**
     * Replaces a rule in one transaction: the rule row is updated by id, every child row of the
     * rule is deleted, and the child tree from the DTO is inserted again, so rows absent from the
     * DTO are gone afterwards. Any exception rolls back the whole replacement. The DTO must carry
     * the rule id, since both the delete filters and the reinserted rows use it.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public int updateData(RuleDTO ruleDTO) {
        Rule rule = new Rule();
        BeanUtils.copyProperties(ruleDTO,rule);
        // category, effect and metaDataType are stored by enum name, so each must be non-null or
        // name() throws.
        rule.setCategory(ruleDTO.getCategory().name());
        rule.setEffect(ruleDTO.getEffect().name());
        rule.setMetaDataType(ruleDTO.getMetaDataType().name());
        baseMapper.updateById(rule);

        // The four child tables are cleared by rule id before any insert; reinserting without this
        // would leave the old rows beside the new ones.
        ruleConditionMapper.delete(
                Wrappers.<RuleCondition>lambdaQuery().eq(RuleCondition::getRuleId,ruleDTO.getRuleId()));

        ruleObjectFieldMapper.delete(
                Wrappers.<RuleObjectField>lambdaQuery().eq(RuleObjectField::getRuleId,ruleDTO.getRuleId()));

        ruleSqlFieldMapper.delete(
                Wrappers.<RuleSqlField>lambdaQuery().eq(RuleSqlField::getRuleId,ruleDTO.getRuleId()));

        ruleSqlFieldConditionMapper.delete(
                Wrappers.<RuleSqlFieldCondition>lambdaQuery().eq(RuleSqlFieldCondition::getRuleId,ruleDTO.getRuleId()));

        if (!CollectionUtils.isEmpty(ruleDTO.getRuleConditions())) {
            for (int i = 0; i < ruleDTO.getRuleConditions().size(); i++) {
                ConditionDTO r = ruleDTO.getRuleConditions().get(i);
                RuleCondition rc = new RuleCondition();
                BeanUtils.copyProperties(r, rc);
                rc.setStatus(1);
                // The list position becomes sortNo, so the DTO order is what gets stored: the
                // second condition gets sortNo 1.
                rc.setSortNo(i);
                rc.setRuleId(rule.getRuleId());
                // nextRelation must be non-null here, as must ruleType, rangeType and fieldEffect
                // below, because each is stored through name().
                rc.setNextRelation(r.getNextRelation().name());
                // The condition is inserted before its fields because the fields read
                // rc.getConditionId(), which this insert must fill.
                ruleConditionMapper.insert(rc);

                if (!CollectionUtils.isEmpty(r.getObjectFields())) {
                    for (int j = 0; j < r.getObjectFields().size(); j++) {
                        ObjectFieldDTO b = r.getObjectFields().get(j);
                        RuleObjectField objectField = new RuleObjectField();
                        BeanUtils.copyProperties(b, objectField);
                        objectField.setRuleId(rule.getRuleId());
                        objectField.setConditionId(rc.getConditionId());
                        objectField.setNextRelation(b.getNextRelation().name());
                        objectField.setSortNo(j);
                        objectField.setRuleType(b.getRuleType().name());
                        objectField.setRangeType(b.getRangeType().name());
                        // Set explicitly because the DTO names these values fieldType and decimal,
                        // while the entity names them dataType and decimalPattern.
                        objectField.setDataType(b.getFieldType());
                        objectField.setDecimalPattern(b.getDecimal());
                        ruleObjectFieldMapper.insert(objectField);
                    }
                }
                if (!CollectionUtils.isEmpty(r.getRuleSqlFields())) {
                    for (int k = 0; k < r.getRuleSqlFields().size(); k++) {
                        SqlFieldDTO b = r.getRuleSqlFields().get(k);
                        RuleSqlField sqlField = new RuleSqlField();
                        BeanUtils.copyProperties(b, sqlField);
                        sqlField.setRuleId(rule.getRuleId());
                        sqlField.setConditionId(rc.getConditionId());
                        sqlField.setStatus(1);
                        sqlField.setSortNo(k);
                        sqlField.setFieldEffect(b.getFieldEffect().name());
                        // sqlField.getId() is read after this insert as the sqlFieldId of its
                        // condition rows, so the insert must fill it.
                        ruleSqlFieldMapper.insert(sqlField);
                        if (!CollectionUtils.isEmpty(b.getRuleSqlFieldConditions())) {
                            for (SqlFieldConditionDTO s : b.getRuleSqlFieldConditions()) {
                                RuleSqlFieldCondition rsc = new RuleSqlFieldCondition();
                                BeanUtils.copyProperties(s, rsc);
                                rsc.setRuleId(rule.getRuleId());
                                rsc.setConditionId(rc.getConditionId());
                                rsc.setSqlFieldId(sqlField.getId());
                                // Operation and relation are stored by symbol, while dataType is
                                // stored by enum name; convertToSqlFieldDTO turns each back into
                                // an enum with the matching lookup.
                                rsc.setDataOperation(s.getDataOperation().getSymbol());
                                rsc.setDataType(s.getDataType().name());
                                rsc.setDataRelation(s.getDataRelation().getSymbol());
                                ruleSqlFieldConditionMapper.insert(rsc);
                            }
                        }
                    }
                }
            }
        }
        // Returns 1 whenever it finishes; failures surface as exceptions rather than as a return
        // value.
        return 1;
    }

    /**
     * Loads the full RuleBO tree for one id through getRuleBOSByRuleIds, which passes status 1,
     * and returns null when no rule row matches.
     */
    @Override
    public RuleBO findById(Long id) {
        List<RuleBO> list = getRuleBOSByRuleIds(Stream.of(id).collect(Collectors.toSet()));
        if (!CollectionUtils.isEmpty(list)) {
            RuleBO rule = list.get(0);
            // Expects at most one resource link per rule. The appId, tenantId and resourceCode on the
            // result come from that link when there is one.
            ResourceRuleRel rel = resourceRuleRelMapper.selectOne(
                    Wrappers.<ResourceRuleRel>lambdaQuery().eq(ResourceRuleRel::getRuleId,rule.getRuleId()));
            if (rel != null) {
                rule.setAppId(rel.getAppId());
                rule.setTenantId(rel.getTenantId());
                rule.setResourceCode(rel.getResourceCode());
            }
            return rule;
        }
        return null;
    }

    /**
     * Duplicate ids collapse in the HashSet; the status code passed is fixed at 1.
     */
    @Override
    public List<RuleBO> findByIds(List<Long> ruleIds) {
        return baseMapper.findByIds(new HashSet<>(ruleIds), false, 1);
    }

    /**
     * Same lookup as the list overload, passing the query's ruleIds as they are.
     */
    @Override
    public List<RuleBO> findByIds(RuleQueryBO queryBO) {
        return baseMapper.findByIds(queryBO.getRuleIds(), false, 1);
    }

    /**
     * Delegates to the single-argument findByRoleIds, so the result depends only on roleIds.
     */
    @Override
    public List<RuleBO> findByRoleIds(final Set<Long> roleIds, final String loginId) {
        return findByRoleIds(roleIds);
    }

    /**
     * 根据规则集合id查询符合的规则列表
     *
     * @param userRuleBO
     * @return
     */
    public List<RuleBO> findRuleByIds(final UserRuleBO userRuleBO) {
        // Unlike findByIds, the status code comes from the caller's UserRuleBO. An empty result is
        // returned as an immutable list, so callers must not add to it.
        List<RuleBO>  rules = baseMapper.findByIds(userRuleBO.getRuleIds(), false, userRuleBO.getStatusCode());
        if(CollectionUtils.isEmpty(rules)){
            return ImmutableList.of();
        }
        return rules;
    }

    /**
     * Builds the RuleDTO trees that apply to a user's roles. Roles map to rule ids through active
     * link rows, the rules are loaded with the caller's status code, and conditions, fields and
     * SQL-field conditions are then loaded for those rules and assembled bottom-up. Each early
     * return yields an immutable empty list.
     */
    @Override
    public List<RuleDTO> findUserRuleByRoles(final UserRuleBO userRuleBO) {
        if (CollectionUtils.isEmpty(userRuleBO.getRoleIds())) {
            return ImmutableList.of();
        }
        // Link rows are filtered on status 1 and not logically deleted; several roles sharing a
        // rule give one id.
        Set<Long> ruleIds = findRuleByRoles(userRuleBO.getRoleIds());
        if (CollectionUtils.isEmpty(ruleIds)) {
            return ImmutableList.of();
        }
        // Writes the found rule ids into the caller's UserRuleBO, so the caller sees them after
        // the call.
        userRuleBO.setRuleIds(ruleIds);
        List<RuleBO> rules = findRuleByIds(userRuleBO);
        // Narrows the ids to rules that passed the status filter: links to rule ids 3 and 4, with
        // only rule 3 matching the status code, leave {3} for the child queries.
        ruleIds = rules.stream().map(RuleBO::getRuleId).collect(Collectors.toSet());

        List<RuleConditionBO> conditions = ruleConditionMapper.findByRuleIds(
                ruleIds, false
                , userRuleBO.getStatusCode());
        if (CollectionUtils.isEmpty(conditions)) {
            return ImmutableList.of();
        }

        List<RuleObjectFieldBO> objectFields = ImmutableList.of();
        // A null category loads both object and SQL fields; OBJECT loads only object fields and
        // SQL loads only SQL fields, leaving the other list empty.
        if (userRuleBO.getCategory() == null ||
                Category.OBJECT == userRuleBO.getCategory()) {
            objectFields = ruleObjectFieldMapper.findByRuleIds(
                    ruleIds, false
                    , userRuleBO.getStatusCode());

        }
        List<RuleSqlFieldBO> sqlFields = ImmutableList.of();
        if (userRuleBO.getCategory() == null ||
                Category.SQL == userRuleBO.getCategory()) {

            sqlFields = ruleSqlFieldMapper.findByRuleIds(
                    ruleIds, false
                    , userRuleBO.getStatusCode());
        }

        // Returns nothing when neither kind of field exists, even though conditions were found.
        if (CollectionUtils.isEmpty(sqlFields) && CollectionUtils.isEmpty(objectFields)) {
            return ImmutableList.of();
        }

        // SQL-field conditions are loaded whatever the category; with no SQL fields they end up
        // attached to nothing.
        List<RuleSqlFieldConditionBO> sqlFieldConditions = ruleSqlFieldConditionMapper
                .findByRuleIds(ruleIds, false, userRuleBO.getStatusCode());

        // Assembly runs bottom-up: SQL fields grouped by condition id are needed to build
        // conditions, and conditions grouped by rule id are needed to build rules. Every rule in
        // rules is returned, and a rule with no condition gets an empty condition list.
        Map<Long, List<SqlFieldDTO>> sqlFieldMap = convertToSqlFieldDTO(sqlFields, sqlFieldConditions);

        Map<Long, List<ConditionDTO>> conditionMap = convertToConditionDTO(
                conditions, objectFields, sqlFieldMap);

        List<RuleDTO> ruleList = covertToRuleDTO(rules, conditionMap);
        return ruleList;
    }

    /**
     * 创建规则
     * ruleBO 规则对象
     *
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean createRule(final RuleDTO ruleBO) {
        // Inserts a new rule tree in one transaction and optionally links it to a resource and to
        // roles; any exception rolls back every insert. The hutool snowflake generator, created
        // with fixed worker and datacenter ids, supplies the string codes for the rule and each
        // condition.
        Snowflake snowflake = IdUtil.getSnowflake(0, 1);
        Rule rule = new Rule();
        BeanUtils.copyProperties(ruleBO, rule);
        rule.setRuleCode(snowflake.nextIdStr());
        // A new rule starts at version 1 and status 1, the status the read paths in this class
        // filter on.
        rule.setRuleVersion(1);
        rule.setEffect(ruleBO.getEffect().name());
        rule.setStatus(1);
        rule.setMetaDataType(ruleBO.getMetaDataType().name());
        rule.setCategory(ruleBO.getCategory().name());
        // save fills rule.getRuleId(), which every child row and link below writes as its rule id.
        this.save(rule);

        if (!CollectionUtils.isEmpty(ruleBO.getRuleConditions())) {
            for (int i = 0; i < ruleBO.getRuleConditions().size(); i++) {
                ConditionDTO r = ruleBO.getRuleConditions().get(i);
                RuleCondition rc = new RuleCondition();
                BeanUtils.copyProperties(r, rc);
                // Each condition gets its own generated code from the same generator as the rule
                // code.
                rc.setConditionCode(snowflake.nextIdStr());
                rc.setStatus(1);
                rc.setSortNo(i);
                rc.setRuleId(rule.getRuleId());
                rc.setNextRelation(r.getNextRelation().name());
                ruleConditionMapper.insert(rc);

                if (!CollectionUtils.isEmpty(r.getObjectFields())) {
                    for (int j = 0; j < r.getObjectFields().size(); j++) {
                        ObjectFieldDTO b = r.getObjectFields().get(j);
                        RuleObjectField objectField = new RuleObjectField();
                        BeanUtils.copyProperties(b, objectField);
                        objectField.setRuleId(rule.getRuleId());
                        objectField.setConditionId(rc.getConditionId());
                        objectField.setNextRelation(b.getNextRelation().name());
                        objectField.setSortNo(j);
                        objectField.setRuleType(b.getRuleType().name());
                        objectField.setRangeType(b.getRangeType().name());
                        objectField.setDataType(b.getFieldType());
                        objectField.setDecimalPattern(b.getDecimal());
                        ruleObjectFieldMapper.insert(objectField);
                    }
                }
                if (!CollectionUtils.isEmpty(r.getRuleSqlFields())) {
                    for (int k = 0; k < r.getRuleSqlFields().size(); k++) {
                        SqlFieldDTO b = r.getRuleSqlFields().get(k);
                        RuleSqlField sqlField = new RuleSqlField();
                        BeanUtils.copyProperties(b, sqlField);
                        sqlField.setRuleId(rule.getRuleId());
                        sqlField.setConditionId(rc.getConditionId());
                        sqlField.setStatus(1);
                        sqlField.setSortNo(k);
                        sqlField.setFieldEffect(b.getFieldEffect().name());
                        ruleSqlFieldMapper.insert(sqlField);
                        if (!CollectionUtils.isEmpty(b.getRuleSqlFieldConditions())) {
                            for (SqlFieldConditionDTO s : b.getRuleSqlFieldConditions()) {
                                RuleSqlFieldCondition rsc = new RuleSqlFieldCondition();
                                BeanUtils.copyProperties(s, rsc);
                                rsc.setRuleId(rule.getRuleId());
                                rsc.setConditionId(rc.getConditionId());
                                rsc.setSqlFieldId(sqlField.getId());
                                rsc.setDataOperation(s.getDataOperation().getSymbol());
                                rsc.setDataType(s.getDataType().name());
                                rsc.setDataRelation(s.getDataRelation().getSymbol());
                                ruleSqlFieldConditionMapper.insert(rsc);
                            }
                        }

                    }
                }

            }
        }

        // The resource link is written only when a resource code is given; its app id comes from
        // the saved rule and its tenant id from the DTO.
        if (StringUtils.isNotBlank(ruleBO.getResourceCode())) {
            ResourceRuleRel resourceRuleRel = new ResourceRuleRel();
            resourceRuleRel.setResourceCode(ruleBO.getResourceCode());
            resourceRuleRel.setRuleId(rule.getRuleId());
            resourceRuleRel.setAppId(rule.getAppId());
            resourceRuleRel.setTenantId(ruleBO.getTenantId());
            resourceRuleRelMapper.insert(resourceRuleRel);

            // Role bindings are nested inside the resource branch, so roleIds given without a
            // resource code create no rows.
            if (!CollectionUtils.isEmpty(ruleBO.getRoleIds())) {
                List<RoleResourceRuleRel> roleResourceRuleRels = new ArrayList<>();
                List<RoleResourceRel> roleResourceRels = new ArrayList<>();

                // Each role id yields one role–resource–rule row and one role–resource row; a role
                // id listed twice yields two of each.
                for (Long roleId : ruleBO.getRoleIds()) {
                    RoleResourceRuleRel rrr = new RoleResourceRuleRel();
                    rrr.setRuleId(rule.getRuleId());
                    rrr.setAppId(rule.getAppId());
                    rrr.setResourceCode(resourceRuleRel.getResourceCode());
                    rrr.setRoleId(roleId);
                    rrr.setTenantId(ruleBO.getTenantId());
                    rrr.setStatus(1);
                    roleResourceRuleRels.add(rrr);

                    RoleResourceRel rr = new RoleResourceRel();
                    rr.setAppId(rule.getAppId());
                    rr.setRoleId(roleId);
                    rr.setResourceCode(resourceRuleRel.getResourceCode());
                    rr.setTenantId(ruleBO.getTenantId());
                    roleResourceRels.add(rr);

                }
                if (!CollectionUtils.isEmpty(roleResourceRuleRels)) {
                    roleResourceRuleRelService.saveBatch(roleResourceRuleRels);
                }

                if (!CollectionUtils.isEmpty(roleResourceRels)) {
                    roleResourceRelService.saveBatch(roleResourceRels);
                }
            }
        }
        // Returns true once all inserts finish; failures surface as exceptions.
        return true;
    }

    /**
     * Binds roles to an existing rule. Returns null when ruleId is blank or roles is empty, false
     * when no rule has that id, and true after the inserts. Resource code and tenant id come from
     * the rule's resource link and are null when it has none. Existing bindings are not checked,
     * so binding a role twice writes a second pair of rows. This method carries no transaction
     * annotation of its own.
     */
    @Override
    public Boolean relRole(String ruleId, List<RoleDTO> roles) {
        if (!StringUtils.isBlank(ruleId) && !CollectionUtils.isEmpty(roles)) {
            Rule rule = getBaseMapper().selectById(ruleId);
            if (null == rule) {
                return false;
            }
            ResourceRuleRel resourceRuleRel = resourceRuleRelMapper.selectOne(
                    Wrappers.<ResourceRuleRel>lambdaQuery().eq(ResourceRuleRel::getRuleId, rule.getRuleId()));
            String resourceCode = resourceRuleRel != null ? resourceRuleRel.getResourceCode() : null;
            Long tenantId = resourceRuleRel != null ? resourceRuleRel.getTenantId() : null;
            List<RoleResourceRuleRel> roleResourceRuleRels = new ArrayList<>();
            List<RoleResourceRel> roleResourceRels = new ArrayList<>();

            for (RoleDTO role : roles) {

                RoleResourceRuleRel rrr = new RoleResourceRuleRel();
                rrr.setRuleId(rule.getRuleId());
                rrr.setAppId(rule.getAppId());
                rrr.setResourceCode(resourceCode);
                rrr.setRoleId(role.getRoleId());
                // Role names are stored only on the role–resource–rule row, which is where
                // getRuleBindedRoles reads them back.
                rrr.setRoleName(role.getRoleName());
                rrr.setTenantId(tenantId);
                rrr.setStatus(1);
                roleResourceRuleRels.add(rrr);

                RoleResourceRel rr = new RoleResourceRel();
                rr.setAppId(rule.getAppId());
                rr.setRoleId(role.getRoleId());
                rr.setResourceCode(resourceCode);
                rr.setTenantId(tenantId);
                roleResourceRels.add(rr);
            }

            if (!CollectionUtils.isEmpty(roleResourceRuleRels)) {
                roleResourceRuleRelService.saveBatch(roleResourceRuleRels);
            }

            if (!CollectionUtils.isEmpty(roleResourceRels)) {
                roleResourceRelService.saveBatch(roleResourceRels);
            }
            return true;
        }
        return null;
    }

    /**
     * Pages the roles bound to a rule, filtering link rows by rule id and by the tenant id on the
     * rule row itself. An unknown rule id throws a RuntimeException.
     */
    @Override
    public IPage<RoleDTO> getRuleBindedRoles(String ruleId, String searchKey, Integer page, Integer row) {
        Rule rule = baseMapper.selectById(ruleId);
        if (null == rule) {
            throw new RuntimeException("invalid rule id");
        }

        // page is the current page number and row the page size, so page 2 with row 10 selects
        // link rows 11 to 20.
        IPage<RoleResourceRuleRel> wherePage = new Page<>(page, row);
        // searchKey is matched exactly, not as a pattern, against either the role id or the role
        // name; a blank searchKey adds no condition.
        LambdaQueryWrapper<RoleResourceRuleRel> queryWrapper = Wrappers.<RoleResourceRuleRel>lambdaQuery()
                .eq(RoleResourceRuleRel::getRuleId, ruleId)
                .eq(RoleResourceRuleRel::getTenantId, rule.getTenantId())
                .and(StringUtils.isNotBlank(searchKey), wrapper -> wrapper.eq(RoleResourceRuleRel::getRoleId, searchKey)
                        .or().eq(RoleResourceRuleRel::getRoleName, searchKey)
                );
        wherePage = roleResourceRuleRelService.getBaseMapper().selectPage(wherePage, queryWrapper);

        if (!CollectionUtils.isEmpty(wherePage.getRecords())) {
            IPage<RoleDTO> data = new Page();
            // Copies the paging values such as total and current page from the link page; the
            // records are then replaced by role DTOs holding only id and name.
            BeanUtils.copyProperties(wherePage, data);
            List<RoleDTO> list = new ArrayList<>();
            wherePage.getRecords().forEach(r -> {
                RoleDTO d = new RoleDTO();
                d.setRoleName(r.getRoleName());
                d.setRoleId(r.getRoleId());
                list.add(d);
            });
            data.setRecords(list);
            return data;
        }
        // No matching link rows gives a fresh empty Page.
        return new Page();
    }

    /**
     * Unbinds roles from a rule. Returns false for a blank ruleId, an empty roles list or an
     * unknown rule; otherwise it runs both deletes and returns true. The role–resource delete
     * filters by role and resource but not by rule, so it also matches such rows written for other
     * rules on the same resource.
     */
    @Override
    public Boolean unbindRole(String ruleId, List<RoleDTO> roles) {
        if (StringUtils.isBlank(ruleId) || CollectionUtils.isEmpty(roles)) {
            return false;
        }
        Rule rule = getBaseMapper().selectById(ruleId);
        if (null == rule) {
            return false;
        }
        // Only role ids are used to match rows; the names in the DTOs play no part.
        List<Long> roleIds = roles.stream().map(RoleDTO::getRoleId).collect(Collectors.toList());

        ResourceRuleRel resourceRuleRel = resourceRuleRelMapper.selectOne(
                Wrappers.<ResourceRuleRel>lambdaQuery().eq(ResourceRuleRel::getRuleId,rule.getRuleId()));
        String resourceCode = resourceRuleRel != null ? resourceRuleRel.getResourceCode() : null;
        Long tenantId = resourceRuleRel != null ? resourceRuleRel.getTenantId() : null;
        // When the rule has no resource link, only RoleResourceRel rows of the given roles with no
        // resource code and no tenant are deleted, as relRole writes them for such a rule.
        roleResourceRelService.getBaseMapper().delete(
                Wrappers.<RoleResourceRel>lambdaQuery().in(RoleResourceRel::getRoleId, roleIds)
                        .eq(resourceRuleRel != null,RoleResourceRel::getResourceCode, resourceCode)
                        .eq(resourceRuleRel != null,RoleResourceRel::getTenantId, tenantId)
                        .isNull(resourceRuleRel == null, RoleResourceRel::getResourceCode)
                        .isNull(resourceRuleRel == null, RoleResourceRel::getTenantId));
        // This delete stays limited to the rule id even without a resource link.
        roleResourceRuleRelService.getBaseMapper().delete(
                Wrappers.<RoleResourceRuleRel>lambdaQuery()
                        .in(RoleResourceRuleRel::getRoleId, roleIds)
                        .eq(RoleResourceRuleRel::getRuleId, ruleId)
                        .eq(resourceRuleRel != null,RoleResourceRuleRel::getResourceCode, resourceCode)
                        .eq( resourceRuleRel != null,RoleResourceRuleRel::getTenantId, tenantId));

        // Returns true even when neither delete matched a row.
        return true;
    }

    /**
     * 转换SqlField
     *
     * @param sqlFieldList
     * @return
     */
    protected Map<Long, List<SqlFieldDTO>> convertToSqlFieldDTO(
            List<RuleSqlFieldBO> sqlFieldList,
            List<RuleSqlFieldConditionBO> sqlFieldConditionList) {

        /**
         * 转换SqlFieldCondition
         */
        Map<Long, List<SqlFieldConditionDTO>> sqlFieldConditionMap =
                sqlFieldConditionList.stream().map(bo -> {

                    // Each SQL-field condition row becomes a DTO, with the stored relation,
                    // operation and data type turned back into enums through their lookup methods;
                    // the DTOs are then grouped by sqlFieldId. groupingBy rejects a null key, so
                    // every row needs a sqlFieldId.
                    SqlFieldConditionDTO dto = new SqlFieldConditionDTO();
                    dto.setId(bo.getId());
                    dto.setSqlFieldId(bo.getSqlFieldId());
                    dto.setConditionId(bo.getConditionId());
                    dto.setRuleId(bo.getRuleId());
                    dto.setTargetValue(bo.getTargetValue());
                    dto.setDataRelation(RuleConditionRelationship.getInstance(bo.getDataRelation()));
                    dto.setDataOperation(RuleConditionOperation.getInstance(bo.getDataOperation()));
                    dto.setDataType(RuleConditionValueType.valuesOf(bo.getDataType()));
                    return dto;

                }).collect(Collectors.groupingBy(SqlFieldConditionDTO::getSqlFieldId, Collectors.toList()));

        /**
         * 转换 SqlField
         */
        Map<Long, List<SqlFieldDTO>> sqlFieldMap =
                sqlFieldList.stream().map(bo -> {

                    // Each SQL field picks up its conditions by id, or an immutable empty list,
                    // and the fields are then grouped by conditionId: fields 7 and 8 under
                    // condition 2, with conditions only on 7, give {2: [7 with its conditions, 8
                    // with none]}.
                    SqlFieldDTO dto = new SqlFieldDTO();
                    dto.setId(bo.getId());
                    dto.setConditionId(bo.getConditionId());
                    dto.setRuleId(bo.getRuleId());
                    List<SqlFieldConditionDTO> sqlFieldConditions =
                            sqlFieldConditionMap.getOrDefault(dto.getId(), ImmutableList.of());
                    dto.setRuleSqlFieldConditions(sqlFieldConditions);
                    dto.setFieldEffect(Effect.valuesOf(bo.getFieldEffect()));
                    dto.setFieldName(bo.getFieldName());
                    dto.setSortNo(bo.getSortNo());
                    dto.setStatus(Status.valuesOf(bo.getStatus()));
                    return dto;

                }).collect(Collectors.groupingBy(SqlFieldDTO::getConditionId, Collectors.toList()));
        // Keyed by condition id, the key convertToConditionDTO uses to attach SQL fields.
        return sqlFieldMap;
    }

    /**
     * 转换与规则条件相关的对象
     *
     * @param conditionList
     * @param objectFieldList
     * @param sqlFields
     * @return
     */
    protected Map<Long, List<ConditionDTO>> convertToConditionDTO(
            List<RuleConditionBO> conditionList,
            List<RuleObjectFieldBO> objectFieldList,
            Map<Long, List<SqlFieldDTO>> sqlFields) {

        /**
         * 转换对象字段
         */
        Map<Long, List<ObjectFieldDTO>> objectFields = objectFieldList.stream().map(bo -> {
            // Object-field rows become DTOs grouped by condition id; a row with a null conditionId
            // makes groupingBy throw.
            ObjectFieldDTO dto = new ObjectFieldDTO();
            // Properties with matching names are copied first; the ids, the decimal pattern and
            // the enum values are then set explicitly.
            BeanUtils.copyProperties(bo, dto);
            dto.setRuleId(bo.getRuleId());
            dto.setConditionId(bo.getConditionId());
            dto.setId(bo.getId());
            dto.setDecimal(bo.getDecimalPattern());
            dto.setRuleType(ObjectRuleType.valuesOf(bo.getRuleType()));
            dto.setRangeType(RangeType.valuesOf(bo.getRangeType()));
            // A null nextRelation is left unset here, whereas condition rows below are converted
            // without this check.
            if (null != bo.getNextRelation()) {
                dto.setNextRelation(RelationType.valuesOf(bo.getNextRelation()));
            }

            // The dictionary is fetched once per object field with a non-empty dictKey, so two
            // fields with the same key cause two lookups; fields without a key get an empty
            // DataDictionary.
            if(StringUtils.isNotEmpty(bo.getDictKey())){
                DataDictionary dataDictionary = dataDictionaryService.findByDictKey(bo.getDictKey());
                dto.setDataDictionary(dataDictionary);
            }else{
                dto.setDataDictionary(new DataDictionary());
            }
            return dto;
        }).collect(Collectors.groupingBy(ObjectFieldDTO::getConditionId, Collectors.toList()));

        /**
         * 转换规则条件对象
         */
        Map<Long, List<ConditionDTO>> conditionMap = conditionList.stream().map(bo -> {
            // Each condition row becomes a DTO holding its SQL and object fields, looked up by
            // condition id, and the results are grouped by rule id.
            ConditionDTO dto = new ConditionDTO();
            dto.setRuleId(bo.getRuleId());
            dto.setConditionId(bo.getConditionId());
            dto.setSortNo(bo.getSortNo());
            dto.setConditionCode(bo.getConditionCode());
            dto.setConditionName(bo.getConditionName());
            dto.setStatus(Status.valuesOf(bo.getStatus()));
            dto.setNextRelation(RelationType.valuesOf(bo.getNextRelation()));

            // A condition with no fields of a kind gets an immutable empty list rather than null.
            List<SqlFieldDTO> sqlFieldDTOS = sqlFields.getOrDefault(dto.getConditionId(), ImmutableList.of());
            dto.setRuleSqlFields(sqlFieldDTOS);

            List<ObjectFieldDTO> objectFieldDTOS = objectFields.getOrDefault(dto.getConditionId(), ImmutableList.of());
            dto.setObjectFields(objectFieldDTOS);
            return dto;
        }).collect(Collectors.groupingBy(ConditionDTO::getRuleId, Collectors.toList()));
        // Keyed by rule id, the key covertToRuleDTO uses to attach conditions.
        return conditionMap;
    }

    /**
     * 构建规则列表
     *
     * @param ruleList
     * @param conditionMap
     * @return
     */
    protected List<RuleDTO> covertToRuleDTO(
            List<RuleBO> ruleList, Map<Long, List<ConditionDTO>> conditionMap) {

        // Keeps the order of ruleList and converts the stored category, effect, meta-data type and
        // status back to enums; a rule missing from conditionMap gets an immutable empty condition
        // list.
        List<RuleDTO> rules = ruleList.stream().map(bo -> {
            RuleDTO dto = new RuleDTO();
            dto.setRuleId(bo.getRuleId());
            dto.setTenantId(bo.getTenantId());
            dto.setAppId(bo.getAppId());
            dto.setCategory(Category.valuesOf(bo.getCategory()));
            dto.setEffect(Effect.valuesOf(bo.getEffect()));
            dto.setMetaDataName(bo.getMetaDataName());
            dto.setMetaDataType(MetaDataType.valuesOf(bo.getMetaDataType()));
            dto.setRuleCode(bo.getRuleCode());
            dto.setRuleVersion(bo.getRuleVersion());
            dto.setStatus(Status.valuesOf(bo.getStatus()));
            dto.setRuleName(bo.getRuleName());
            dto.setRuleConditions(conditionMap.getOrDefault(dto.getRuleId(), ImmutableList.of()));
            return dto;
        }).collect(Collectors.toList());
        return rules;
    }

    /**
     * 根据角色集合查询规则集合id
     *
     * @param roleIds
     * @return
     */
    protected Set<Long> findRuleByRoles(Set<Long> roleIds) {
        // Finds rule ids linked to any of the roles through link rows with status 1 that are not
        // logically deleted. The caller checks that roleIds is non-empty first.
        List<RoleResourceRuleRel> ruleRelList = roleResourceRuleRelService.getBaseMapper().selectList(
                Wrappers.<RoleResourceRuleRel>lambdaQuery().in(RoleResourceRuleRel::getRoleId, roleIds)
                        .eq(RoleResourceRuleRel::getStatus, 1).eq(RoleResourceRuleRel::getLogicDeleted, false)
        );
        if (CollectionUtils.isEmpty(ruleRelList)) {
            return Collections.emptySet();
        }

        // Collected into a set, so a rule linked to several roles appears once.
        Set<Long> ruleIds = ruleRelList.stream().map(RoleResourceRuleRel::getRuleId).collect(Collectors.toSet());
        return ruleIds;
    }

    /**
     * 根据角色id集合，查询所有相关的规则
     */
    public List<RuleBO> findByRoleIds(Set<Long> roleIds) {
        // Loads full RuleBO trees for every rule reachable from the roles, using the same link
        // filter as findRuleByRoles; empty roles or no links give an immutable empty list.
        if (CollectionUtils.isEmpty(roleIds)) {
            return Collections.emptyList();
        }

        List<RoleResourceRuleRel> rels = roleResourceRuleRelService.getBaseMapper().selectList(
                Wrappers.<RoleResourceRuleRel>lambdaQuery().in(RoleResourceRuleRel::getRoleId, roleIds)
                        .eq(RoleResourceRuleRel::getStatus, 1).eq(RoleResourceRuleRel::getLogicDeleted, false)
        );

        Set<Long> ruleIds = rels.stream().map(RoleResourceRuleRel::getRuleId).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(ruleIds)) {
            return Collections.emptyList();
        }

        // Rule rows and their children are then loaded with the status fixed at 1.
        return getRuleBOSByRuleIds(ruleIds);

    }

    /**
     * Assembles RuleBO trees from flat rows loaded by rule id with status 1. Children are attached
     * to parents through maps keyed by id that keep the first row of any duplicate id, and a child
     * whose parent id is not in the map is skipped. A parent whose list is empty gets a new
     * ArrayList, and later children append to it.
     */
    private List<RuleBO> getRuleBOSByRuleIds(Set<Long> ruleIds) {
        List<RuleBO> rules = baseMapper.findByIds(ruleIds, false, 1);
        if (CollectionUtils.isEmpty(rules)) {
            return rules;
        }

        List<RuleConditionBO> ruleConditions = ruleConditionMapper.findByRuleIds(ruleIds, false, 1);
        // Without conditions the rules come back with no children, and no field rows are loaded.
        if (CollectionUtils.isEmpty(ruleConditions)) {
            return rules;
        }

        List<RuleObjectFieldBO> objectFields = ruleObjectFieldMapper.findByRuleIds(ruleIds, false, 1);


        // Conditions indexed by id so object and SQL fields can be hung on them.
        Map<Long, RuleConditionBO> ruleConditionBOMap = ruleConditions.stream()
                .collect(Collectors.toMap(RuleConditionBO::getConditionId, a -> a, (k1, k2) -> k1));

        if(CollectionUtils.isNotEmpty(objectFields)){
            objectFields.forEach(field -> {
                RuleConditionBO rc = ruleConditionBOMap.get(field.getConditionId());
                if (rc != null) {
                    if (CollectionUtils.isEmpty(rc.getRuleObjectFields())) {
                        List<RuleObjectFieldBO> rofs = new ArrayList<>();
                        rofs.add(field);
                        rc.setRuleObjectFields(rofs);
                    } else {
                        rc.getRuleObjectFields().add(field);
                    }
                }
            });
        }

        // SQL fields, their conditions and their attachment to conditions are handled only when at
        // least one SQL field exists.
        List<RuleSqlFieldBO> sqlFields = ruleSqlFieldMapper.findByRuleIds(ruleIds, false, 1);
        if (CollectionUtils.isNotEmpty(sqlFields)) {

            Map<Long, RuleSqlFieldBO> sqlFieldBOMap = sqlFields.stream()
                    .collect(Collectors.toMap(RuleSqlFieldBO::getId, a -> a, (k1, k2) -> k1));

            List<RuleSqlFieldConditionBO> sqlFieldConditionBOS = ruleSqlFieldConditionMapper.findByRuleIds(ruleIds, false, 1);
            sqlFieldConditionBOS.forEach(field -> {
                RuleSqlFieldBO rsf = sqlFieldBOMap.get(field.getSqlFieldId());
                if (rsf != null) {
                    if (CollectionUtils.isEmpty(rsf.getRuleSqlFieldConditions())) {
                        List<RuleSqlFieldConditionBO> rsfc = new ArrayList<>();
                        // Replaces the stored operation value with the name of the
                        // RuleConditionOperation that getInstance resolves it to, so the returned
                        // BOs hold the enum name, not the stored value. The same conversion runs
                        // in both branches.
                        field.setDataOperation(RuleConditionOperation.getInstance(field.getDataOperation()).name());
                        rsfc.add(field);
                        rsf.setRuleSqlFieldConditions(rsfc);
                    } else {
                        field.setDataOperation(RuleConditionOperation.getInstance(field.getDataOperation()).name());
                        rsf.getRuleSqlFieldConditions().add(field);
                    }
                }
            });

            // Attaches each SQL field to its condition; the field objects are shared, so attaching
            // their conditions before or after this pass gives the same tree.
            sqlFields.forEach(field -> {
                RuleConditionBO rc = ruleConditionBOMap.get(field.getConditionId());
                if (rc != null) {
                    if (CollectionUtils.isEmpty(rc.getRuleSqlFields())) {
                        List<RuleSqlFieldBO> rsf = new ArrayList<>();
                        rsf.add(field);
                        rc.setRuleSqlFields(rsf);
                    } else {
                        rc.getRuleSqlFields().add(field);
                    }
                }
            });
        }

        // Rules indexed by id; each rule's condition list follows the order in which the mapper
        // returned the conditions.
        Map<Long, RuleBO> ruleBOMap = rules.stream().collect(Collectors.toMap(RuleBO::getRuleId, a -> a, (k1, k2) -> k1));

        ruleConditions.forEach(field -> {
            RuleBO rule = ruleBOMap.get(field.getRuleId());
            if (rule != null) {
                if (CollectionUtils.isEmpty(rule.getRuleConditions())) {
                    List<RuleConditionBO> rc = new ArrayList<>();
                    rc.add(field);
                    rule.setRuleConditions(rc);
                } else {
                    rule.getRuleConditions().add(field);
                }
            }
        });
        // Returns the same list from the first query, now with children attached in place.
        return rules;
    }

}
