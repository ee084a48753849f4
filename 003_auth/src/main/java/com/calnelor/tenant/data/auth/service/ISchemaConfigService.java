/*
 * Service contract for SchemaConfig entities. It offers paged search filtered by a
 * SchemaConfigPageBO, plus add, delete, update and find-by-id, beside inherited MyBatis-Plus
 * IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.source.SchemaConfigPageBO;
import com.calnelor.tenant.data.auth.entity.SchemaConfig;

public interface ISchemaConfigService extends IService<SchemaConfig> {
    IPage<SchemaConfig> findListByPage(IPage<SchemaConfig> pageObj, SchemaConfigPageBO schemaConfigPageBO);

    int add(SchemaConfig schemaConfig);

    int delete(Long id);

    int updateData(SchemaConfig schemaConfig);

    SchemaConfig findById(Long id);

}
