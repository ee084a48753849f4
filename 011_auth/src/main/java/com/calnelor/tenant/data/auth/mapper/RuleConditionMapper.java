/*
 * MyBatis mapper for rule conditions: BaseMapper supplies generic CRUD on RuleCondition, and two
 * extra queries return RuleConditionBO results filtered by rule id, logical-deletion flag and
 * status.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.entity.RuleCondition;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * 规则条件 Mapper 接口
 * </p>
 *
 */
public interface RuleConditionMapper extends BaseMapper<RuleCondition> {
    List<RuleConditionBO> findByRuleIds(@Param("ruleIds")Set<Long> ruleIds,@Param("logicDeleted")Boolean logicDeleted,@Param("status")Integer status);
    /**
     * Unlike the list query, logicDeleted is a primitive boolean here, so it cannot be null;
     * MyBatis throws if more than one row matches this single-result query.
     */
    RuleConditionBO findByRuleId(@Param("ruleId")Long ruleId, @Param("logicDeleted")boolean logicDeleted, @Param("status")Integer status);
}
