package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.MetaDataField;

/**
 * <p>
 * 元数据字段信息表 Mapper 接口
 * </p>
 */
public interface MetaDataFieldMapper extends BaseMapper<MetaDataField> {

}
