/*
 * Pages, inserts, deletes, updates and loads ResourceRuleRel rows using the mapper inherited from
 * MyBatis-Plus's ServiceImpl. The paging method builds an entity from ResourceRuleRelPageBO and
 * hands it to Wrappers.query, so matching is by equality on the properties the BO supplies.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.rel.ResourceRuleRelPageBO;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;
import com.calnelor.tenant.data.auth.mapper.ResourceRuleRelMapper;
import com.calnelor.tenant.data.auth.service.IResourceRuleRelService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ResourceRuleRelServiceImpl extends ServiceImpl<ResourceRuleRelMapper, ResourceRuleRel> implements IResourceRuleRelService {

    @Override
    public IPage<ResourceRuleRel> findListByPage(IPage<ResourceRuleRel> page, ResourceRuleRelPageBO resourceRuleRelPageBO) {
        ResourceRuleRel where = new ResourceRuleRel();
        // The BO must be non-null, since copyProperties rejects a null source; entity properties
        // it does not set remain as a new ResourceRuleRel leaves them.
        BeanUtils.copyProperties(resourceRuleRelPageBO,where);
        return baseMapper.selectPage(page, Wrappers.<ResourceRuleRel>query(where));
    }

    @Override
    public int add(ResourceRuleRel resourceRuleRel) {
        return baseMapper.insert(resourceRuleRel);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(ResourceRuleRel resourceRuleRel) {
        return baseMapper.updateById(resourceRuleRel);
    }

    @Override
    public ResourceRuleRel findById(Long id) {
        // Returns null when no row has this id.
        return baseMapper.selectById(id);
    }
}
