/*
 * Manages RuleCondition rows through the inherited MyBatis-Plus mapper and looks up condition
 * details for one or more rules. Paging filters by the properties copied from ConditionPageBO. The
 * three lookup methods all call the mapper's findByRuleIds with the same false and 1 arguments, so
 * they filter alike and differ only in how they build the id collection.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.bo.RuleConditionQueryBO;
import com.calnelor.tenant.data.auth.bo.condition.ConditionPageBO;
import com.calnelor.tenant.data.auth.entity.RuleCondition;
import com.calnelor.tenant.data.auth.mapper.RuleConditionMapper;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RuleConditionServiceImpl extends ServiceImpl<RuleConditionMapper, RuleCondition> implements IRuleConditionService {

    @Override
    public IPage<RuleCondition> findListByPage(IPage<RuleCondition> page, ConditionPageBO conditionPageBO) {
        RuleCondition where = new RuleCondition();
        // Entity properties that the BO does not set stay as a new RuleCondition leaves them; by
        // default only non-null ones become equality conditions.
        BeanUtils.copyProperties(conditionPageBO,where);
        return baseMapper.selectPage(page, Wrappers.<RuleCondition>query(where));
    }

    @Override
    public int add(RuleCondition ruleCondition) {
        return baseMapper.insert(ruleCondition);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RuleCondition ruleCondition) {
        return baseMapper.updateById(ruleCondition);
    }

    @Override
    public RuleCondition findById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public List<RuleConditionBO> findByRuleIds(List<Long> ruleIds) {
        // Copying into a HashSet drops repeated ids, so [7, 7, 9] is sent as {7, 9}, and list
        // order is lost; a null list throws NullPointerException from the HashSet constructor.
        return baseMapper.findByRuleIds(new HashSet<>(ruleIds),false, 1);
    }

    @Override
    public List<RuleConditionBO> findByRuleIds(RuleConditionQueryBO queryBo) {
        // The ids from the query BO reach the mapper as given, without the de-duplication that the
        // list overload applies; queryBo must be non-null.
        return baseMapper.findByRuleIds(queryBo.getRuleIds(),false,1);
    }

    /**
     * All valid, not deleted conditions of one rule.
     */
    @Override
    public List<RuleConditionBO> findAllInfoByRuleId(Long ruleId) {
        // Collections.singleton wraps the id in an immutable one-element set, letting a single
        // rule go through the same mapper query as the list overloads.
        return baseMapper.findByRuleIds(Collections.singleton(ruleId), false, 1);
    }
}
