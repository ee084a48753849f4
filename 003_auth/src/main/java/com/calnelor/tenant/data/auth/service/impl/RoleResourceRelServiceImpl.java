/*
 * Pages, inserts, deletes, updates and loads RoleResourceRel rows through the inherited
 * MyBatis-Plus baseMapper. Paging uses RoleResourceRelBO as its filter source, copying its
 * same-named properties into an empty entity that becomes the equality query.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;
import com.calnelor.tenant.data.auth.mapper.RoleResourceRelMapper;
import com.calnelor.tenant.data.auth.service.IRoleResourceRelService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class RoleResourceRelServiceImpl extends ServiceImpl<RoleResourceRelMapper, RoleResourceRel> implements IRoleResourceRelService {

    @Override
    public IPage<RoleResourceRel> findListByPage(IPage<RoleResourceRel> page, RoleResourceRelBO roleResourceRelBO) {
        RoleResourceRel where = new RoleResourceRel();
        // By default only the entity properties that end up non-null after this copy become WHERE
        // conditions.
        BeanUtils.copyProperties(roleResourceRelBO,where);
        return baseMapper.selectPage(page, Wrappers.<RoleResourceRel>query(where));
    }

    @Override
    public int add(RoleResourceRel roleResourceRel) {
        return baseMapper.insert(roleResourceRel);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(RoleResourceRel roleResourceRel) {
        // Matches the row by primary key; under MyBatis-Plus's default strategy, null properties
        // of the entity are not written.
        return baseMapper.updateById(roleResourceRel);
    }

    @Override
    public RoleResourceRel findById(Long id) {
        return baseMapper.selectById(id);
    }
}
