/*
 * Declares operations over rule item records on top of MyBatis-Plus IService: a lookup by metadata
 * name and rule ids taken from a BO, page-based listing, and single-record add, delete, update and
 * fetch by id.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RuleFieldBO;
import com.calnelor.tenant.data.auth.entity.RuleItem;

import java.util.List;

/**  * <p>  * 规则配置 服务类  * </p>  *  
 */
public interface IRuleItemService extends IService<RuleItem> {
    List<RuleItem> findByTableNameAndRuleIds(RuleFieldBO bo);
    IPage<RuleItem> findListByPage(Integer page, Integer pageCount);
    int add(RuleItem bo);
    int delete(Long id);
    int updateData(RuleItem bo);
    RuleItem findById(Long id);
}
