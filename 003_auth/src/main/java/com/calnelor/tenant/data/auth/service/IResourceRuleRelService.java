/*
 * Service contract for ResourceRuleRel entities. It offers paged search filtered by a
 * ResourceRuleRelPageBO, plus add, delete, update and find-by-id, layered over the generic
 * MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.rel.ResourceRuleRelPageBO;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;

public interface IResourceRuleRelService extends IService<ResourceRuleRel> {
    IPage<ResourceRuleRel> findListByPage(IPage<ResourceRuleRel> pageObj, ResourceRuleRelPageBO resourceRuleRelPageBO);

    int add(ResourceRuleRel resourceRuleRel);

    int delete(Long id);

    int updateData(ResourceRuleRel resourceRuleRel);

    /**
     * Lookup takes the Long id alone.
     */
    ResourceRuleRel findById(Long id);
}
