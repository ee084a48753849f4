/*
 * Manages RuleObjectField rows through the inherited MyBatis-Plus mapper and fetches the fields
 * tied to given rules. Paging filters by the properties copied from ObjectFieldPageBO into an
 * empty entity. Of the two rule lookups, the list form queries by rule ids alone through the
 * mapper's findByRuleIds, while the BO form also narrows by entity code through
 * findByFieldNameAndRuleIds. Both pass the same false and 1 arguments to the mapper.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldBO;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldQueryBO;
import com.calnelor.tenant.data.auth.bo.object.ObjectFieldPageBO;
import com.calnelor.tenant.data.auth.entity.RuleObjectField;
import com.calnelor.tenant.data.auth.mapper.RuleObjectFieldMapper;
import com.calnelor.tenant.data.auth.service.IRuleObjectFieldService;

import java.util.HashSet;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 对象权限控制字段 服务实现类
 * </p>
 *
 */
@Service
public class RuleObjectFieldServiceImpl extends ServiceImpl<RuleObjectFieldMapper, RuleObjectField> implements IRuleObjectFieldService {

    @Override
    public IPage<RuleObjectField> findListByPage(IPage<RuleObjectField> page, ObjectFieldPageBO objectFieldPageBO) {
        RuleObjectField where = new RuleObjectField();
        // Properties missing from the BO keep the new entity's defaults; with MyBatis-Plus's
        // default strategy only non-null ones turn into equality conditions.
        BeanUtils.copyProperties(objectFieldPageBO,where);
        return baseMapper.selectPage(page, Wrappers.<RuleObjectField>query(where));
    }

    @Override
    public int add(RuleObjectField ruleObjectField) {
        return baseMapper.insert(ruleObjectField);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RuleObjectField ruleObjectField) {
        return baseMapper.updateById(ruleObjectField);
    }

    @Override
    public RuleObjectField findById(Long id) {
        // Returns null when no row has this id.
        return baseMapper.selectById(id);
    }

    @Override
    public List<RuleObjectFieldBO> findByRuleIds(List<Long> ruleIds) {
        // The HashSet removes repeated ids before the query, so [3, 3, 5] is sent as {3, 5}; a
        // null list fails with NullPointerException.
        return baseMapper.findByRuleIds(new HashSet<>(ruleIds),false, 1);
    }

    /**
     * The fields of the given rules that are for queryBO's entity. getRuleIds() is passed straight
     * through with no de-duplication or null guard. queryBO itself must be non-null.
     */
    @Override
    public List<RuleObjectFieldBO> findByRuleIds(RuleObjectFieldQueryBO queryBO) {
        return baseMapper.findByFieldNameAndRuleIds(queryBO.getEntityCode(), queryBO.getRuleIds(),false,1);
    }
}
