package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;

/**
 * <p>
 * 权限资源与规则关联 Mapper 接口
 * </p>
 */
public interface ResourceRuleRelMapper extends BaseMapper<ResourceRuleRel> {

}
