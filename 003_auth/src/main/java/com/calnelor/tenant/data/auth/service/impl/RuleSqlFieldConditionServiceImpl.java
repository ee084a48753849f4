/*
 * Spring service that reads and writes rule SQL field condition records. Each method hands its
 * work straight to the MyBatis-Plus mapper that ServiceImpl exposes as baseMapper, and the class
 * keeps no state between calls. The rule-id lookup uses a custom mapper query. Paging, insert,
 * delete, update and fetch-by-id use the generic mapper operations.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleFieldConditionBO;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldConditionPageBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;
import com.calnelor.tenant.data.auth.mapper.RuleSqlFieldConditionMapper;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldConditionService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RuleSqlFieldConditionServiceImpl extends ServiceImpl<RuleSqlFieldConditionMapper, RuleSqlFieldCondition> implements IRuleSqlFieldConditionService {

    @Override
    public List<RuleSqlFieldCondition> findFieldConditionsByRuleIds(RuleFieldConditionBO ruleFieldConditionBo) {
        // Passes the BO's rule ids and metadata name to the custom mapper query, together with the
        // fixed arguments false and 1.
        return baseMapper.findFieldConditionsByRuleIds(
                ruleFieldConditionBo.getRuleIds(), ruleFieldConditionBo.getMetaDataName(),false,1);
    }


    @Override
    public IPage<RuleSqlFieldCondition> findListByPage(IPage<RuleSqlFieldCondition> page, SqlFieldConditionPageBO sqlFieldConditionPageBO) {
        // The filter is built by example: properties with matching names are copied from the page
        // BO onto an empty entity. That entity becomes the wrapper's condition, so BO properties
        // the entity lacks do not filter anything.
        RuleSqlFieldCondition where = new RuleSqlFieldCondition();
        BeanUtils.copyProperties(sqlFieldConditionPageBO, where);
        return super.baseMapper.selectPage(page, Wrappers.query(where));
    }

   
    @Override
    public int add(RuleSqlFieldCondition ruleSqlFieldCondition){
        // Returns the affected row count that the mapper reports.
        return super.baseMapper.insert(ruleSqlFieldCondition);
    }

    
    @Override
    public int delete(Long id){
        // Returns 0 when no row has this id.
        return super.baseMapper.deleteById(id);
    }

    
    @Override
    public int updateData(RuleSqlFieldCondition ruleSqlFieldCondition){
        return super.baseMapper.updateById(ruleSqlFieldCondition);
    }

    
    @Override
    public RuleSqlFieldCondition findById(Long id){
        return super.baseMapper.selectById(id);
    }

}
