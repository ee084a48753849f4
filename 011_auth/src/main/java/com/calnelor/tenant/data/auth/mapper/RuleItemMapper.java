/*
 * MyBatis-Plus mapper for RuleItem rows, adding one rule-item lookup by table name and rule ids.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.RuleItem;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

public interface RuleItemMapper extends BaseMapper<RuleItem> {

    List<RuleItem> findByTableNameAndRuleIds(@Param("tableName") String tableName, @Param("ruleIds") Set<Long> ruleIdList,
                                             @Param("logicDeleted") Boolean logicDeleted, @Param("status") Integer status);
}
