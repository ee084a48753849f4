/*
 * Serves create, read, update, delete and paged lookups for Scenario rows through the MyBatis-Plus
 * baseMapper inherited from ServiceImpl. Paged queries build a probe Scenario whose non-null
 * fields become equality conditions in a query wrapper. The other methods map to single-row mapper
 * calls and return the affected-row count or the entity.
 */
package com.calnelor.tenant.data.auth.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.calnelor.tenant.data.auth.bo.scenario.ScenarioPageBO;
import com.calnelor.tenant.data.auth.entity.Scenario;
import com.calnelor.tenant.data.auth.mapper.ScenarioMapper;
import com.calnelor.tenant.data.auth.service.IScenarioService;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;

@Service
public class ScenarioServiceImpl extends ServiceImpl<ScenarioMapper, Scenario> implements IScenarioService {
    @Override
    public IPage<Scenario> findListByPage(Long tenantId,Integer page ,Integer pageCount) {
        // Page takes the current page and then the size, so page=2 with pageCount=10 asks for rows
        // 11 to 20. Only tenantId is set on the probe, so a null tenantId leaves the query
        // unfiltered.
        IPage<Scenario> wherePage = new Page(page, pageCount);
        Scenario where =new Scenario();
        where.setTenantId(tenantId);

        return baseMapper.selectPage(wherePage, Wrappers.<Scenario>query(where));
    }

    @Override
    public IPage<Scenario> findListByPage(IPage<Scenario> page, ScenarioPageBO scenarioPageBO) {
        Scenario where =new Scenario();
        // Copies same-named properties from the BO onto the probe; a null BO fails here, before
        // any query runs.
        BeanUtils.copyProperties(scenarioPageBO,where);

        return baseMapper.selectPage(page, Wrappers.<Scenario>query(where));
    }

    @Override
    public int add(Scenario scenario) {
        return baseMapper.insert(scenario);
    }

    @Override
    public int delete(Long id) {
        return baseMapper.deleteById(id);
    }

    @Override
    public int updateData(Scenario scenario) {
        return baseMapper.updateById(scenario);
    }

    @Override
    public Scenario findById(Long id) {
        return baseMapper.selectById(id);
    }
}
