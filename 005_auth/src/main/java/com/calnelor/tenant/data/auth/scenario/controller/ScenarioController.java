/*
 * REST endpoints under /scenario create, delete, update, page through and fetch scenario records,
 * and every reply is wrapped by R.ok. Create and update copy the request VO into a Scenario entity
 * with Spring BeanUtils.copyProperties, call IScenarioService, then copy the entity into a
 * response VO. Reads return the service's result without change.
 */
package com.calnelor.tenant.data.auth.scenario.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.scenario.ScenarioPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.Scenario;
import com.calnelor.tenant.data.auth.scenario.controller.vo.ScenarioHandleReqVO;
import com.calnelor.tenant.data.auth.scenario.controller.vo.ScenarioHandleRespVO;
import com.calnelor.tenant.data.auth.scenario.controller.vo.ScenarioPageReqVO;
import com.calnelor.tenant.data.auth.service.IScenarioService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "数据权限场景")
@RestController
@RequestMapping("/scenario")
public class ScenarioController {

    private static final Logger log = LoggerFactory.getLogger(ScenarioController.class);

    @Resource
    private IScenarioService scenarioService;

    @ApiOperation("新增")
    @PostMapping
    public R<ScenarioHandleRespVO> add(@RequestBody ScenarioHandleReqVO reqVO) {
        Scenario scenario = new Scenario();
        BeanUtils.copyProperties(reqVO, scenario);

        // The entity is copied into the response only after add returns, so any value the service
        // sets on it during the insert appears in the reply.
        scenarioService.add(scenario);
        ScenarioHandleRespVO respVO = new ScenarioHandleRespVO();
        BeanUtils.copyProperties(scenario, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        scenarioService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新")
    @PutMapping
    public R<ScenarioHandleRespVO> update(@RequestBody ScenarioHandleReqVO reqVO) {
        // Update loads the stored record first, using scenarioId as the key, so the write starts
        // from current values. When nothing is found, Assert.notNull throws
        // IllegalArgumentException with this message and nothing is written.
        Scenario scenario = scenarioService.findById(reqVO.getScenarioId());
        Assert.notNull(scenario, "未找到有效的更新数据");
        // copyProperties overwrites every property with a matching name and type, nulls included,
        // and skips only a property named id. A field left out of the JSON body therefore becomes
        // null on the loaded entity before it is saved.
        BeanUtils.copyProperties(reqVO, scenario, "id");
        scenarioService.updateData(scenario);
        ScenarioHandleRespVO respVO = new ScenarioHandleRespVO();
        BeanUtils.copyProperties(scenario, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<Scenario>> findListByPage(ScenarioPageReqVO reqVO) {
        // Paging settings come from the inherited page() method. The filter fields, here tenantId,
        // are copied by name into ScenarioPageBO, which is passed to the service together with the
        // page.
        IPage<Scenario> page = reqVO.page();
        ScenarioPageBO scenarioPageBO = new ScenarioPageBO();
        BeanUtils.copyProperties(reqVO, scenarioPageBO);

        return R.ok(scenarioService.findListByPage(page, scenarioPageBO));
    }

    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R<Scenario> findById(@PathVariable Long id) {

        // Unlike update, this endpoint does no existence check, so the service's result goes into
        // R.ok as it is.
        return R.ok(scenarioService.findById(id));
    }
}
