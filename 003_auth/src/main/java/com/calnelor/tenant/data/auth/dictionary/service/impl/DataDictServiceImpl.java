/*
 * Implements the data dictionary service on top of the MyBatis-Plus mapper inherited from
 * ServiceImpl. Plain create, update, delete and id lookups pass straight to baseMapper and return
 * its result unchanged. The filtered page query builds its conditions from whichever criteria in
 * the business object are set. The lookup by dictionary key runs a custom mapper query and reduces
 * the resulting list to one entity or null.
 */
package com.calnelor.tenant.data.auth.dictionary.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictBO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictService;
import com.calnelor.tenant.data.auth.mapper.dictionary.DataDictMapper;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 数据字典 服务实现类
 * </p>
 */
@Service
public class DataDictServiceImpl extends ServiceImpl<DataDictMapper, DataDict> implements IDataDictService {

    @Override
    public IPage<DataDict> findListByPage(Integer page, Integer pageCount) {
        // The caller's page number and size are used as given, and an empty DataDict serves as the
        // query entity, so the page is drawn without caller filters.
        IPage<DataDict> wherePage = new Page<>(page, pageCount);
        DataDict where = new DataDict();
        return baseMapper.selectPage(wherePage, Wrappers.query(where));
    }

    @Override
    public int add(DataDict dataDict) {
        return baseMapper.insert(dataDict);
    }

    @Override
    public int delete(Long id) {
        // The mapper's affected-row count is returned, so a caller can detect a missing id by a
        // result of 0.
        return baseMapper.deleteById(id);
    }


    @Override
    public int updateData(DataDict dataDict) {
        return baseMapper.updateById(dataDict);
    }

    @Override
    public DataDict findById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public IPage<DataDict> findListByPage(IPage<DataDict> page, DataDictBO dictBo) {
        LambdaQueryWrapper<DataDict> queryWrapper = new LambdaQueryWrapper<>();
        // A null dictType skips the equality filter entirely rather than matching rows with a null
        // type.
        queryWrapper.eq(Objects.nonNull(dictBo.getDictType()), DataDict::getDictType, dictBo.getDictType());
        // The key and the name filters are prefix matches that are added only for non-empty input;
        // for example, "sys" matches "sys_status".
        queryWrapper.likeRight(StringUtils.isNotEmpty(dictBo.getDictKey()), DataDict::getDictKey, dictBo.getDictKey());
        queryWrapper.likeRight(StringUtils.isNotEmpty(dictBo.getDictName()), DataDict::getDictName, dictBo.getDictName());
        return baseMapper.selectPage(page, queryWrapper);
    }

    @Override
    public DataDict findByDictKey(String dictKey) {
        // The two trailing arguments are fixed constants for the mapper's custom query.
        List<DataDict> dataDictList = baseMapper.findByDictKey(dictKey, false, 1);
        // An empty or null result yields null, so callers must handle a missing key. When several
        // rows match, only the first one the mapper returned is used.
        if (CollectionUtils.isEmpty(dataDictList)){
            return null;
        }
        return dataDictList.get(0);
    }

    @Override
    public int deleteByDictKey(String dictKey) {
        return 0;
    }

    @Override
    public void loading() {

    }

    @Override
    public void clear() {

    }
}
