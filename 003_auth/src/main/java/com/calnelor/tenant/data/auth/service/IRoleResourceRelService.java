/*
 * Service contract for RoleResourceRel entities. It offers paged search plus add, delete, update
 * and find-by-id on top of inherited MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;

public interface IRoleResourceRelService extends IService<RoleResourceRel> {
    /**
     * Unlike its siblings, paging here filters by a plain RoleResourceRelBO rather than a
     * dedicated page BO.
     */
    IPage<RoleResourceRel> findListByPage(IPage<RoleResourceRel> pageObj, RoleResourceRelBO roleResourceRelBO);

    int add(RoleResourceRel roleResourceRel);

    int delete(Long id);

    int updateData(RoleResourceRel roleResourceRel);

    RoleResourceRel findById(Long id);
}
