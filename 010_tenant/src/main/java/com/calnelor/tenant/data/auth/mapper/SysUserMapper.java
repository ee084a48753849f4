/*
 * Declares SysUser data access: generic CRUD inherited from BaseMapper, plus two lookups keyed by
 * a user id.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.SysUser;

import java.util.List;

import org.springframework.data.repository.query.Param;

/**
 * <p>
 *  Mapper 接口
 * </p>
 *
 */
public interface SysUserMapper extends BaseMapper<SysUser> {

    /**
     * Both custom queries receive the id under the parameter name userId.
     */
    List<SysUser> findListById(@Param("userId") Long userId);

    List<SysUser> findListByIdNoField(@Param("userId") Long userId);
}
