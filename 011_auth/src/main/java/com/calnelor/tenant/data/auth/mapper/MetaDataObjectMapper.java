package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.MetaDataObject;

/**
 * <p>
 * 元对象相关信息表 Mapper 接口
 * </p>
 */
public interface MetaDataObjectMapper extends BaseMapper<MetaDataObject> {

}
