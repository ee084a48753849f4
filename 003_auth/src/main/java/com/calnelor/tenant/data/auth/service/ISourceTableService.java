/*
 * Service contract for SourceTable entities. It offers paged search through a SourceTablePageBO,
 * plus add, delete, update and find-by-id, over inherited MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.SourceTablePageBO;
import com.calnelor.tenant.data.auth.entity.SourceTable;

public interface ISourceTableService extends IService<SourceTable> {
    IPage<SourceTable> findListByPage(IPage<SourceTable> pageObj, SourceTablePageBO sourceTablePageBO);

    int add(SourceTable sourceTable);

    int delete(Long id);

    int updateData(SourceTable sourceTable);

    SourceTable findById(Long id);
}
