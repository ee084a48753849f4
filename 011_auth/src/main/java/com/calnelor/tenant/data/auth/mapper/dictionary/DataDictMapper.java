/*
 * MyBatis-Plus mapper that gives DataDict the generic BaseMapper CRUD operations and adds one
 * custom list query.
 */
package com.calnelor.tenant.data.auth.mapper.dictionary;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface DataDictMapper extends BaseMapper<DataDict> {

    /**
     * The result is a List, so one dictKey may match several rows, or none, which gives an empty
     * list.
     */
    List<DataDict> findByDictKey(@Param("dictKey") String dictKey, @Param("logicDeleted") boolean logicDeleted, @Param("status") int status);
}
