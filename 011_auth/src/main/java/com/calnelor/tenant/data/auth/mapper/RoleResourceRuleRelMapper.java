/*
 * MyBatis-Plus mapper for RoleResourceRuleRel entities. It adds one lookup method with named
 * parameters to BaseMapper's generic CRUD.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据权限资源与规则与角色关联 Mapper 接口
 * </p>
 */
public interface RoleResourceRuleRelMapper extends BaseMapper<RoleResourceRuleRel> {

    List<RoleResourceRuleRel> findByResourceCode(@Param("resourceCode") String resourceCode,
        @Param("roleIds") Set<Long> roleIds,
        @Param("appId") Long appId,
        @Param("status") Integer status);
}
