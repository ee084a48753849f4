package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.SourceField;

/**
 * <p>
 * 数据源字段定义 Mapper 接口
 * </p>
 */
public interface SourceFieldMapper extends BaseMapper<SourceField> {

}
