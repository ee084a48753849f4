package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;

/**
 * <p>
 * 角色资源关联 Mapper 接口
 * </p>
 */
public interface RoleResourceRelMapper extends BaseMapper<RoleResourceRel> {

}
