/*
 * Pages, inserts, deletes, updates and loads MetaDataObject rows through the baseMapper that
 * MyBatis-Plus's ServiceImpl supplies. Paging turns the page BO into an entity-based query, so
 * every BO property that has a same-named entity property becomes a possible equality condition.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataObjectPageBO;
import com.calnelor.tenant.data.auth.entity.MetaDataObject;
import com.calnelor.tenant.data.auth.mapper.MetaDataObjectMapper;
import com.calnelor.tenant.data.auth.service.IMetaDataObjectService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 对象定义表 服务实现类
 * </p>
 *
 */
@Service
public class MetaDataObjectServiceImpl extends ServiceImpl<MetaDataObjectMapper, MetaDataObject> implements IMetaDataObjectService {

    @Override
    public IPage<MetaDataObject> findListByPage(IPage<MetaDataObject> page, MetaDataObjectPageBO metaDataObjectPageBO) {
        MetaDataObject where = new MetaDataObject();
        // Only properties whose names and types match on both classes are copied; any other entity
        // property keeps its new-object value, and by default a null one adds no condition.
        BeanUtils.copyProperties(metaDataObjectPageBO,where);
        return baseMapper.selectPage(page, Wrappers.<MetaDataObject>query(where));
    }

    @Override
    public int add(MetaDataObject metadataObject) {
        return baseMapper.insert(metadataObject);
    }

    @Override
    public int delete(Long id){
        // Returns the affected row count, which is 0 when no row has the given id.
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(MetaDataObject metadataObject) {
        return baseMapper.updateById(metadataObject);
    }

    @Override
    public MetaDataObject findById(Long id) {
        return baseMapper.selectById(id);
    }
}
