/*
 * Manages RoleResourceRuleRel rows through the inherited MyBatis-Plus mapper and adds one custom
 * lookup. The paging query copies RoleResourceRulePageBO properties into an empty entity and
 * filters by equality on them. The resource-code lookup does not use the entity filter; it unpacks
 * a RoleResourceRelBO into separate arguments for the mapper's own findByResourceCode query.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.bo.rel.RoleResourceRulePageBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.mapper.RoleResourceRuleRelMapper;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;

import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RoleResourceRuleRelServiceImpl extends ServiceImpl<RoleResourceRuleRelMapper, RoleResourceRuleRel> implements IRoleResourceRuleRelService {

    @Override
    public List<RoleResourceRuleRel> findByResourceCode(RoleResourceRelBO relBo) {
        // Passes resource code, role ids, app id and status to the mapper in that order, unchanged
        // and including nulls. relBo must be non-null or the first getter throws
        // NullPointerException.
        return baseMapper.findByResourceCode(relBo.getResourceCode(),
                relBo.getRoleIds(),
                relBo.getAppId(), relBo.getStatus());
    }

    @Override
    public IPage<RoleResourceRuleRel> findListByPage(IPage<RoleResourceRuleRel> page, RoleResourceRulePageBO roleResourceRulePageBO) {
        RoleResourceRuleRel where = new RoleResourceRuleRel();
        // The page BO must be non-null; entity properties it does not provide keep their
        // new-object values.
        BeanUtils.copyProperties(roleResourceRulePageBO,where);
        return baseMapper.selectPage(page, Wrappers.<RoleResourceRuleRel>query(where));
    }

    @Override
    public int add(RoleResourceRuleRel roleResourceRuleRel) {
        return baseMapper.insert(roleResourceRuleRel);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RoleResourceRuleRel roleResourceRuleRel) {
        return baseMapper.updateById(roleResourceRuleRel);
    }

    @Override
    public RoleResourceRuleRel findById(Long id) {
        return baseMapper.selectById(id);
    }
}
