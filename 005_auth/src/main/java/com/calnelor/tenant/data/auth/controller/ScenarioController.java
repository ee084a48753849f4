/*
 * Provides REST endpoints under /scenario to add, delete, update, page through and fetch scenarios
 * by id, each delegating to IScenarioService. Each handler makes one service call inside a
 * try/catch. Success returns R.ok, and any exception is logged and turned into R.failed with a
 * fixed message. Paging can optionally be narrowed to one tenant.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.Scenario;
import com.calnelor.tenant.data.auth.service.IScenarioService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * scenario RestController.
 */
@Api(tags = "")
@RestController
@RequestMapping("/scenario")
public class ScenarioController {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IScenarioService scenarioService;

    /**
     * 新增.
     *
     * @param scenario  scenario
     * @return R
     */
    @ApiOperation(value = "新增")
    @PostMapping
    public R add(@RequestBody Scenario scenario){
        try {
            // Whatever the service throws is caught, logged with its stack trace and reported as a
            // failed R, so callers never see a raw exception from this endpoint.
            scenarioService.add(scenario);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 删除.
     *
     * @param id  主键id
     * @return R
     */
    @ApiOperation(value = "删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id){
        try {
            // The path id is passed through unchecked; the service decides what happens when no
            // scenario has that id.
            scenarioService.delete(id);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 更新.
     *
     * @param scenario  scenario
     * @return R
     */
    @ApiOperation(value = "更新")
    @PutMapping
    public R update(@RequestBody Scenario scenario){
        try {
            // Delegates to updateData with the whole request body.
            scenarioService.updateData(scenario);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 根据条件分页查询list.
     *
     * @param page  page
     * @param row   row
     * @param tenantId  tenantId
     * @return R
     */
    @ApiOperation(value = "查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "row", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer row, @RequestParam(required = false) Long tenantId) {
        try {
            // The service signature puts tenantId first, before page and row, so the argument
            // order differs from the request parameter order.
            return R.ok(scenarioService.findListByPage(tenantId, page, row));
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 根据id查询.
     *
     * @param id  主键id
     * @return R
     */
    @ApiOperation(value = "id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            // The lookup result, possibly null, is wrapped in R.ok as returned by the service.
            return R.ok(scenarioService.findById(id));
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }


}
