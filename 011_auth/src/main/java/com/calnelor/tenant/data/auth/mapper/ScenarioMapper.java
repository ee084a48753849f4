package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.Scenario;

/**
 * <p>
 * 使用场景 Mapper 接口
 * </p>
 */
public interface ScenarioMapper extends BaseMapper<Scenario> {

}
