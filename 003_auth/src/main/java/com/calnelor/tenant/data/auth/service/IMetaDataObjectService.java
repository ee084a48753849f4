/*
 * Service contract for MetaDataObject rows. It offers paged search filtered by a
 * MetaDataObjectPageBO, plus add, delete, update and find-by-id, alongside the inherited
 * MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataObjectPageBO;
import com.calnelor.tenant.data.auth.entity.MetaDataObject;

public interface IMetaDataObjectService extends IService<MetaDataObject> {
    IPage<MetaDataObject> findListByPage(IPage<MetaDataObject> pageObj, MetaDataObjectPageBO metaDataObjectPageBO);

    int add(MetaDataObject metaDataObject);

    /**
     * Deletion is keyed only by the Long id.
     */
    int delete(Long id);

    int updateData(MetaDataObject metaDataObject);

    MetaDataObject findById(Long id);
}
