/*
 * Service contract for MetaDataField rows. It adds paged search, add, delete, update and
 * find-by-id to the generic CRUD inherited from MyBatis-Plus IService.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataFieldPageBO;
import com.calnelor.tenant.data.auth.entity.MetaDataField;

public interface IMetaDataFieldService extends IService<MetaDataField> {

    /**
     * Paged search: the caller builds the page, and a MetaDataFieldPageBO carries the filters.
     */
    IPage<MetaDataField> findListByPage(IPage<MetaDataField> pageObj, MetaDataFieldPageBO metaDataDictionaryPageBO);
    
    int add(MetaDataField metaDataField);

    int delete(Long id);

    int updateData(MetaDataField metaDataField);

    MetaDataField findById(Long id);

}
