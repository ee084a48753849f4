/*
 * MyBatis-Plus mapper for RuleSqlField entities, adding two lookups over a set of rule ids. One
 * also takes metaDataName and returns entities; the other returns RuleSqlFieldBO objects.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.bo.RuleSqlFieldBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据权限配置sql条件 Mapper 接口
 * </p>
 */
public interface RuleSqlFieldMapper extends BaseMapper<RuleSqlField> {

    List<RuleSqlField> findByMetaDataNameAndRuleIds(@Param("metaDataName") String metaDataName,
        @Param("ruleIds") Set<Long> ruleIds,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("status") Integer status);

    List<RuleSqlFieldBO> findByRuleIds(@Param("ruleIds") Set<Long> ruleIds,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("status") Integer status);
}
