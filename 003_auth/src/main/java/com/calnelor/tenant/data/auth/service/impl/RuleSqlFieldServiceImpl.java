/*
 * Spring service for SQL field definitions. Every method is a one-line delegation to the
 * MyBatis-Plus baseMapper, and the service holds no state of its own.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RuleFieldBO;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldPageBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;
import com.calnelor.tenant.data.auth.mapper.RuleSqlFieldMapper;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * Sql字段定义 服务实现类
 *
 */
@Service
public class RuleSqlFieldServiceImpl extends ServiceImpl<RuleSqlFieldMapper, RuleSqlField> implements IRuleSqlFieldService {


    @Override
    public List<RuleSqlField> findByMetaDataNameAndRuleIds(RuleFieldBO ruleFieldBo) {
        // The metadata name goes first here, then the rule ids, then the fixed false and 1. This
        // order differs from the condition service's lookup.
        return baseMapper.findByMetaDataNameAndRuleIds(ruleFieldBo.getMetaDataName(), ruleFieldBo.getRuleIds(),false,1);
    }


    @Override
    public IPage<RuleSqlField> findListByPage(IPage<RuleSqlField> page, SqlFieldPageBO sqlFieldPageBO) {
        // Query-by-example paging: matching properties of the page BO are copied onto an empty
        // entity that serves as the wrapper condition. The supplied page object carries the paging
        // parameters.
        RuleSqlField where = new RuleSqlField();
        BeanUtils.copyProperties(sqlFieldPageBO, where);
        return super.baseMapper.selectPage(page, Wrappers.query(where));
    }

   
    @Override
    public int add(RuleSqlField ruleSqlField){
        return super.baseMapper.insert(ruleSqlField);
    }

    
    @Override
    public int delete(Long id){
        return super.baseMapper.deleteById(id);
    }

    
    @Override
    public int updateData(RuleSqlField ruleSqlField){
        // Returns the updated row count, which is 0 when no row matches the entity's id.
        return super.baseMapper.updateById(ruleSqlField);
    }

    
    @Override
    public RuleSqlField findById(Long id){
        // Returns null when no row has this id.
        return super.baseMapper.selectById(id);
    }

}
