/*
 * MyBatis-Plus mapper for Rule entities. Beyond BaseMapper's CRUD, it declares two lookups that
 * both return RuleBO objects.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.data.auth.entity.Rule;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 资源规则 Mapper 接口
 * </p>
 */
public interface RuleMapper extends BaseMapper<Rule> {

    List<RuleBO> findByIds(@Param("ruleIds") Set<Long> ruleIds,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("status") Integer status);

    List<RuleBO> findByCategoryAndIds(@Param("ruleIds") Set<Long> ruleIds,
        @Param("logicDeleted") Boolean logicDeleted,
        @Param("category") String category,
        @Param("status") Integer status);
}
