/*
 * MyBatis-Plus mapper for RuleFieldCondition rows; BaseMapper supplies standard CRUD, and one
 * extra query fetches conditions by rule ids and table name.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.entity.RuleFieldCondition;

import java.util.List;
import java.util.Set;

public interface RuleFieldConditionMapper extends BaseMapper<RuleFieldCondition> {

    /**
     * Rule ids come as a Set, so duplicate ids are collapsed before the query runs.
     */
    List<RuleFieldCondition> findFieldConditionsByRuleIds(Set<Long> ruleIds, String tableName,
                                                          Boolean logicDeleted, Integer status);
}
