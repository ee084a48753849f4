/*
 * Implements the data dictionary item service by handing each call straight to the MyBatis-Plus
 * mapper, with no caching or checks of its own. Single-row writes and lookups go through the
 * inherited baseMapper. The filtered page query builds a lambda wrapper that adds a condition only
 * for each criterion the caller filled in.
 */
package com.calnelor.tenant.data.auth.dictionary.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictItemBO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictItemService;
import com.calnelor.tenant.data.auth.mapper.dictionary.DataDictItemMapper;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 数据字典项 服务实现类
 * </p>
 */
@Service
public class DataDictItemServiceImpl extends ServiceImpl<DataDictItemMapper, DataDictItem> implements IDataDictItemService {

    @Override
    public IPage<DataDictItem> findListByPage(Integer page, Integer pageCount) {
        // The page number and size go straight into a MyBatis-Plus Page, and the blank entity
        // built below is the only condition, so no caller criteria narrow the result.
        IPage<DataDictItem> wherePage = new Page<>(page, pageCount);
        DataDictItem where = new DataDictItem();
        return baseMapper.selectPage(wherePage, Wrappers.query(where));
    }

    @Override
    public int add(DataDictItem dataDictItem) {
        return baseMapper.insert(dataDictItem);
    }

    @Override
    public int delete(Long id) {
        // Returns the affected row count from the mapper, so 0 means no row had this id.
        return baseMapper.deleteById(id);
    }


    @Override
    public int updateData(DataDictItem dataDictItem) {
        return baseMapper.updateById(dataDictItem);
    }

    @Override
    public DataDictItem findById(Long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public IPage<DataDictItem> findListByPage(IPage<DataDictItem> page, DataDictItemBO dictItemBO) {
        LambdaQueryWrapper<DataDictItem> queryWrapper = new LambdaQueryWrapper<>();

        // Each condition is added only when its first argument is true, so a null dictId or an
        // empty key or value drops that filter. dictItemBO itself must not be null, because its
        // getters are called unconditionally.
        queryWrapper.eq(Objects.nonNull(dictItemBO.getDictId()), DataDictItem::getDictId, dictItemBO.getDictId());
        // likeRight is a prefix match: a key of "ab" matches "abc" but not "cab".
        queryWrapper.likeRight(StringUtils.isNotEmpty(dictItemBO.getDictItemKey()), DataDictItem::getDictItemKey, dictItemBO.getDictItemKey());
        queryWrapper.likeRight(StringUtils.isNotEmpty(dictItemBO.getDictItemValue()), DataDictItem::getDictItemValue, dictItemBO.getDictItemValue());
        return baseMapper.selectPage(page, queryWrapper);
    }


    @Override
    public List<DataDictItem> findByDictId(Long dictId) {
        // The two trailing arguments are fixed constants passed to the mapper's custom query, and
        // the list is returned exactly as the mapper gives it.
        return baseMapper.findByDataDictId(dictId, false, 1);
    }
}
