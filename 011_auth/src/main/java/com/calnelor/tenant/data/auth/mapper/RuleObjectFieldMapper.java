/*
 * MyBatis mapper for rule object fields: BaseMapper supplies generic CRUD on RuleObjectField,
 * while two extra queries return RuleObjectFieldBO lists filtered by rule ids, logical-deletion
 * flag and status, one also by entity code.
 */
package com.calnelor.tenant.data.auth.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.calnelor.tenant.data.auth.bo.RuleObjectFieldBO;
import com.calnelor.tenant.data.auth.entity.RuleObjectField;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Param;

/**
 * 规则对象字段 Mapper 接口
 * </p>
 *
 */
public interface RuleObjectFieldMapper extends BaseMapper<RuleObjectField> {
    List<RuleObjectFieldBO> findByRuleIds(@Param("ruleIds")Set<Long> ruleIds, @Param("logicDeleted")Boolean logicDeleted, @Param("status")Integer status);
    /**
     * The Java parameter enityCode is bound as entityCode, so the mapped SQL must use the name
     * entityCode.
     */
    List<RuleObjectFieldBO> findByFieldNameAndRuleIds(@Param("entityCode")String enityCode, @Param("ruleIds")Set<Long> ruleIds, @Param("logicDeleted")Boolean logicDeleted, @Param("status")Integer status);
}
