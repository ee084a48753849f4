/*
 * Pages, inserts, deletes, updates and loads MetaDataField rows through the MyBatis-Plus mapper
 * inherited from ServiceImpl. The paging query copies same-named properties from the page BO into
 * a blank entity and uses that entity as the filter, so only what the BO carries can narrow the
 * result.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataFieldPageBO;
import com.calnelor.tenant.data.auth.entity.MetaDataField;
import com.calnelor.tenant.data.auth.mapper.MetaDataFieldMapper;
import com.calnelor.tenant.data.auth.service.IMetaDataFieldService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 对象字段 服务实现类
 * </p>
 *
 */
@Service
public class MetaDataFieldServiceImpl extends ServiceImpl<MetaDataFieldMapper, MetaDataField> implements IMetaDataFieldService {

    @Override
    public IPage<MetaDataField> findListByPage(IPage<MetaDataField> page, MetaDataFieldPageBO metaDataFieldPageBO) {
        // Starting from a new entity means only values copied from the BO can become conditions;
        // by default MyBatis-Plus leaves null entity fields out of the WHERE clause.
        // copyProperties throws if the BO itself is null.
        MetaDataField where = new MetaDataField();
        BeanUtils.copyProperties(metaDataFieldPageBO,where);
        return baseMapper.selectPage(page, Wrappers.<MetaDataField>query(where));
    }

    @Override
    public int add(MetaDataField metadataField) {
        // Returns the number of rows the insert affected.
        return baseMapper.insert(metadataField);
    }

    @Override
    public int delete(Long id){
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(MetaDataField metadataField) {
        return baseMapper.updateById(metadataField);
    }

    @Override
    public MetaDataField findById(Long id) {
        return baseMapper.selectById(id);
    }
}
