/*
 * Service contract for SourceField entities. It offers paged search through a SourceFieldPageBO,
 * plus add, delete, update and find-by-id, over inherited MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.SourceFieldPageBO;
import com.calnelor.tenant.data.auth.entity.SourceField;

public interface ISourceFieldService extends IService<SourceField> {
    IPage<SourceField> findListByPage(IPage<SourceField> pageObj, SourceFieldPageBO sourceFieldPageBO);

    int add(SourceField sourceField);

    int delete(Long id);

    int updateData(SourceField sourceField);

    SourceField findById(Long id);
}
