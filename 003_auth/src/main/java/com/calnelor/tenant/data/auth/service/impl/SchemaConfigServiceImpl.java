/*
 * Serves create, read, update, delete and paged lookups for SchemaConfig rows by passing each call
 * to a MyBatis-Plus mapper and returning its result unchanged.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.source.SchemaConfigPageBO;
import com.calnelor.tenant.data.auth.entity.SchemaConfig;
import com.calnelor.tenant.data.auth.mapper.SchemaConfigMapper;
import com.calnelor.tenant.data.auth.service.ISchemaConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchemaConfigServiceImpl extends ServiceImpl<SchemaConfigMapper, SchemaConfig> implements
    ISchemaConfigService {

  /**
   * Has the same mapper type as the inherited baseMapper and is held here to reach queryPage,
   * which is a custom mapper method rather than a base mapper one.
   */
  @Autowired
  private SchemaConfigMapper schemaConfigMapper;

  @Override
  public IPage<SchemaConfig> findListByPage(IPage<SchemaConfig> page, SchemaConfigPageBO bo) {
    // The BO goes to the mapper as it is, so the queryPage mapping decides the filtering rather
    // than a probe entity.
    return schemaConfigMapper.queryPage(page, bo);
  }


  @Override
  public int add(SchemaConfig schemaConfig) {
    return baseMapper.insert(schemaConfig);
  }

  @Override
  public int delete(Long id) {
    return baseMapper.deleteById(id);
  }

  @Override
  public int updateData(SchemaConfig schemaConfig) {
    return baseMapper.updateById(schemaConfig);
  }

  @Override
  public SchemaConfig findById(Long id) {
    return baseMapper.selectById(id);
  }
}
