/*
 * MyBatis-Plus mapper for SchemaConfig entities with one paged query.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.source.SchemaConfigPageBO;
import com.calnelor.tenant.data.auth.entity.SchemaConfig;

/**
 * 数据配置库 Mapper 接口
 */
public interface SchemaConfigMapper extends BaseMapper<SchemaConfig> {

    /**
     * The IPage argument carries the page number and size for MyBatis-Plus paging, and query is
     * the second argument to the bound statement.
     */
    IPage<SchemaConfig> queryPage(IPage<?> page, SchemaConfigPageBO query);
}
