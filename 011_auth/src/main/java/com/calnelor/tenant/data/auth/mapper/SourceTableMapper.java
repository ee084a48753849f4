package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.SourceTable;

/**
 * <p>
 * 数据源表定义 Mapper 接口
 * </p>
 */
public interface SourceTableMapper extends BaseMapper<SourceTable> {

}
