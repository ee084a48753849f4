/*
 * MyBatis-Plus mapper that gives DataDictItem the generic BaseMapper CRUD operations and adds one
 * custom list query.
 */
package com.calnelor.tenant.data.auth.mapper.dictionary;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DataDictItemMapper extends BaseMapper<DataDictItem> {

    List<DataDictItem> findByDataDictId(@Param("dictId") Long dictId, @Param("logicDeleted") boolean logicDeleted, @Param("status") int status);
}
