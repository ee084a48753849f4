/*
 * Serves create, read, update, delete and paged lookups for SourceTable rows through the inherited
 * MyBatis-Plus baseMapper. Paged filters come from a probe entity copied from the BO.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.SourceTablePageBO;
import com.calnelor.tenant.data.auth.entity.SourceTable;
import com.calnelor.tenant.data.auth.mapper.SourceTableMapper;
import com.calnelor.tenant.data.auth.service.ISourceTableService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class SourceTableServiceImpl extends ServiceImpl<SourceTableMapper, SourceTable> implements
    ISourceTableService {

  @Override
  public IPage<SourceTable> findListByPage(IPage<SourceTable> page,
      SourceTablePageBO sourceTablePageBO) {
    SourceTable where = new SourceTable();
    // Copies only properties whose names and types match on both classes; the probe's non-null
    // fields then become equality conditions in the wrapper.
    BeanUtils.copyProperties(sourceTablePageBO, where);
    return baseMapper.selectPage(page, Wrappers.<SourceTable>query(where));
  }

  @Override
  public int add(SourceTable sourceTable) {
    return baseMapper.insert(sourceTable);
  }

  @Override
  public int delete(Long id) {
    return baseMapper.deleteById(id);
  }

  @Override
  public int updateData(SourceTable sourceTable) {
    // Updates by primary key, so the entity must carry its id. It returns the number of rows
    // changed, which is zero if none matched.
    return baseMapper.updateById(sourceTable);
  }

  @Override
  public SourceTable findById(Long id) {
    return baseMapper.selectById(id);
  }
}
