/*
 * User service built on SysUserMapper: CRUD calls pass straight to BaseMapper methods, the two
 * list lookups forward to the mapper's custom queries, and findListByPage wraps selectPage.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.entity.SysUser;
import com.calnelor.tenant.data.auth.mapper.SysUserMapper;
import com.calnelor.tenant.data.auth.service.ISysUserService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class SysUserServiceImpl extends ServiceImpl<SysUserMapper, SysUser> implements ISysUserService {

    @Override
    public IPage<SysUser> findListByPage(Integer page, Integer pageCount) {

        // Page takes the current page and then the size, so page 2 with pageCount 10 asks for rows
        // 11 to 20.
        IPage<SysUser> wherePage = new Page<>(page,pageCount);
        // Wrappers.query turns the entity's non-null fields into equality conditions; fields left
        // null on this fresh SysUser add none.
        SysUser where = new SysUser();
        return baseMapper.selectPage(wherePage, Wrappers.query(where));
    }

    @Override
    public int add(SysUser sysUser) {
        return baseMapper.insert(sysUser);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(SysUser sysUser) {
        return baseMapper.updateById(sysUser);
    }

    @Override
    public SysUser findById(Long id) {
        // Returns null when no user has this id.
        return baseMapper.selectById(id);
    }

    @Override
    public List<SysUser> findListById(Long id) {
        return baseMapper.findListById(id);
    }

    @Override
    public List<SysUser> findListByIdNoField(Long id) {
        return baseMapper.findListByIdNoField(id);
    }
}
