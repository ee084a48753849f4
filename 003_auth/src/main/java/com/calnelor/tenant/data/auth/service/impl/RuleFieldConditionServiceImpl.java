/*
 * Implements the rule field condition service as a Spring bean that hands each call to the
 * inherited MyBatis-Plus mapper. The rule-id lookup goes through a custom mapper query, while
 * paging and the single-record operations use the mapper's built-in methods and return their
 * results unchanged.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleFieldConditionBO;
import com.calnelor.tenant.data.auth.entity.RuleFieldCondition;
import com.calnelor.tenant.data.auth.mapper.RuleFieldConditionMapper;
import com.calnelor.tenant.data.auth.service.IRuleFieldConditionService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *
 * 规则字段条件配置 服务实现类
 *
 */
@Service
public class RuleFieldConditionServiceImpl extends ServiceImpl<RuleFieldConditionMapper, RuleFieldCondition>
        implements IRuleFieldConditionService {
    @Override
    public List<RuleFieldCondition> findFieldConditionsByRuleIds(RuleFieldConditionBO bo) {
        // Unpacks the BO's rule ids and metadata name and adds two fixed arguments, false and 1,
        // so callers cannot vary them.
        return this.baseMapper.findFieldConditionsByRuleIds(bo.getRuleIds(), bo.getMetaDataName(),
                false, 1);
    }

    @Override
    public IPage<RuleFieldCondition> findListByPage(Integer page, Integer pageCount) {
        // page is the 1-based current page and pageCount the page size, so page 2 with pageCount
        // 10 asks for rows 11 to 20.
        IPage<RuleFieldCondition> wherePage = new Page<>(page, pageCount);
        RuleFieldCondition ruleFieldCondition = new RuleFieldCondition();
        return super.baseMapper.selectPage(wherePage, Wrappers.query(ruleFieldCondition));
    }

    @Override
    public int add(RuleFieldCondition ruleFieldCondition) {
        return super.baseMapper.insert(ruleFieldCondition);
    }

    @Override
    public int delete(Long id) {
        return super.baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RuleFieldCondition ruleFieldCondition) {
        return super.baseMapper.updateById(ruleFieldCondition);
    }

    @Override
    public RuleFieldCondition findById(Long id) {
        return super.baseMapper.selectById(id);
    }
}
