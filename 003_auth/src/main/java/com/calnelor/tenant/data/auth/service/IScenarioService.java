/*
 * Service contract for Scenario entities. It offers add, delete, update, find-by-id and two
 * paged-search overloads over inherited MyBatis-Plus IService CRUD.
 */
package com.calnelor.tenant.data.auth.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.calnelor.tenant.data.auth.bo.scenario.ScenarioPageBO;
import com.calnelor.tenant.data.auth.entity.Scenario;

public interface IScenarioService extends IService<Scenario> {
    /**
     * This overload takes page size, query type and limit as plain values instead of a page
     * object.
     */
    IPage<Scenario> findListByPage(Long pageSize, Integer queryType, Integer limitSize);

    int add(Scenario scenario);

    int delete(Long id);

    int updateData(Scenario scenario);

    Scenario findById(Long id);

    /**
     * This overload takes a caller-built page filtered by a ScenarioPageBO.
     */
    IPage<Scenario> findListByPage(IPage<Scenario> pageObj, ScenarioPageBO scenarioPageBO);
}
