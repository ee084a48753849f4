/*
 * Contract for user operations, implemented by SysUserServiceImpl through SysUserMapper, adding
 * paging and two id-keyed list lookups.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.entity.SysUser;

import java.util.List;

/**
 * <p>
 *  服务类
 * </p>
 *
 */
public interface ISysUserService extends IService<SysUser> {

    /**
     * page is the one-based page number and pageCount is the page size.
     */
    IPage<SysUser> findListByPage(Integer page, Integer pageCount);
    int add(SysUser sysUser);
    int delete(Long id);
    int updateData(SysUser sysUser);
    SysUser findById(Long id);

    List<SysUser> findListById(Long id);

    List<SysUser> findListByIdNoField(Long id);
}
