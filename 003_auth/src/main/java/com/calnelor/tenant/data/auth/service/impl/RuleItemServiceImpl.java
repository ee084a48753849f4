/*
 * Implements the rule item service as a Spring bean that hands each call to the inherited
 * MyBatis-Plus mapper. The lookup uses a custom mapper query, while paging and single-record
 * operations use built-in mapper methods and pass back their results as returned.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleFieldBO;
import com.calnelor.tenant.data.auth.entity.RuleItem;
import com.calnelor.tenant.data.auth.mapper.RuleItemMapper;
import com.calnelor.tenant.data.auth.service.IRuleItemService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 *
 * 规则配置 服务实现类
 *
 */
@Service
public class RuleItemServiceImpl extends ServiceImpl<RuleItemMapper, RuleItem> implements IRuleItemService {
    @Override
    public List<RuleItem> findByTableNameAndRuleIds(RuleFieldBO bo) {
        // Passes the metadata name before the rule ids, the reverse order of the condition
        // service's lookup, plus the fixed arguments false and 1.
        return this.baseMapper.findByTableNameAndRuleIds(bo.getMetaDataName(), bo.getRuleIds(),
                false, 1);
    }

    @Override
    public IPage<RuleItem> findListByPage(Integer page, Integer pageCount) {
        IPage<RuleItem> wherePage = new Page<>(page, pageCount);
        RuleItem ruleItem = new RuleItem();
        // The query wrapper is built from a newly constructed entity, so only fields that the
        // entity sets by default act as filters.
        return super.baseMapper.selectPage(wherePage, Wrappers.query(ruleItem));
    }

    @Override
    public int add(RuleItem ruleItem) {
        return super.baseMapper.insert(ruleItem);
    }

    @Override
    public int delete(Long id) {
        return super.baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RuleItem ruleItem) {
        return super.baseMapper.updateById(ruleItem);
    }

    @Override
    public RuleItem findById(Long id) {
        return super.baseMapper.selectById(id);
    }
}
