/*
 * MyBatis-Plus mapper for RuleSqlFieldCondition entities. Besides BaseMapper's CRUD, it declares
 * two lookups keyed by a set of rule ids: one returns entities and the other returns
 * RuleSqlFieldConditionBO objects.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.bo.RuleSqlFieldConditionBO;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 数据权限配置sql条件对应字段 Mapper 接口
 * </p>
 */
public interface RuleSqlFieldConditionMapper extends BaseMapper<RuleSqlFieldCondition> {

    /**
     * Differs from findByRuleIds in two ways: it takes an extra metaDataName argument, and it
     * returns entities rather than BO objects.
     */
    List<RuleSqlFieldCondition> findFieldConditionsByRuleIds(@Param("ruleIds") Set<Long> ruleIds,
        @Param("metaDataName") String metaDataName,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("status") Integer status);

    List<RuleSqlFieldConditionBO> findByRuleIds(@Param("ruleIds") Set<Long> ruleIds,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("status") Integer status);
}
