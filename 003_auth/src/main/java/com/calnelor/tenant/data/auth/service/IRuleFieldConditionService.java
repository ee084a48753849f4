/*
 * Declares operations over rule field condition records on top of MyBatis-Plus IService: a lookup
 * driven by a BO carrying rule ids and a metadata name, page-based listing, and single-record add,
 * delete, update and fetch by id.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleFieldConditionBO;
import com.calnelor.tenant.data.auth.entity.RuleFieldCondition;

import java.util.List;

/**  * <p>  * 规则字段条件配置 服务类  * </p>  *  
 */
public interface IRuleFieldConditionService extends IService<RuleFieldCondition> {
    List<RuleFieldCondition> findFieldConditionsByRuleIds(RuleFieldConditionBO bo);
    IPage<RuleFieldCondition> findListByPage(Integer page, Integer pageCount);
    int add(RuleFieldCondition bo);
    int delete(Long id);
    int updateData(RuleFieldCondition bo);
    RuleFieldCondition findById(Long id);
}
