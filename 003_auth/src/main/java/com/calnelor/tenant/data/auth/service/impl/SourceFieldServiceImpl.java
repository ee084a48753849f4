/*
 * Serves create, read, update, delete and paged lookups for SourceField rows through the inherited
 * MyBatis-Plus baseMapper. The write methods return affected-row counts, so zero means no row
 * matched the id.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.SourceFieldPageBO;
import com.calnelor.tenant.data.auth.entity.SourceField;
import com.calnelor.tenant.data.auth.mapper.SourceFieldMapper;
import com.calnelor.tenant.data.auth.service.ISourceFieldService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SourceFieldServiceImpl extends ServiceImpl<SourceFieldMapper, SourceField> implements
    ISourceFieldService {

  @Override
  public IPage<SourceField> findListByPage(IPage<SourceField> page,
      SourceFieldPageBO sourceFieldPageBO) {
    SourceField where = new SourceField();
    // Copies same-named BO properties onto an empty entity, whose non-null fields become equality
    // conditions. An all-null BO therefore pages over every row, and a null BO throws.
    BeanUtils.copyProperties(sourceFieldPageBO, where);
    return baseMapper.selectPage(page, Wrappers.<SourceField>query(where));
  }


  @Override
  public int add(SourceField sourceField) {
    return baseMapper.insert(sourceField);
  }

  @Override
  public int delete(Long id) {
    return baseMapper.deleteById(id);
  }

  @Override
  public int updateData(SourceField sourceField) {
    return baseMapper.updateById(sourceField);
  }

  @Override
  public SourceField findById(Long id) {
    // Returns null when no row has this id.
    return baseMapper.selectById(id);
  }
}
