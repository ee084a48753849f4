/*
 * Handles HTTP requests for Scenario records: add, delete by id, update, paged listing and lookup
 * by id. Each one forwards its bound argument to IScenarioService. A normal return is wrapped in
 * R.ok. Any Exception is logged with its stack trace and replaced by a fixed R.failed message, so
 * the client never sees the cause.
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
 * <p>
 *  前端控制器
 * </p>
 */
@Api(tags = "")
@RestController
@RequestMapping("//scenario")
public class ScenarioController {

    /**
     * The logger is created per instance from getClass(), and nothing but the catch blocks writes
     * to it.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IScenarioService scenarioService;

    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody Scenario scenario) {
        // The Scenario is bound from the JSON body before this point. A body that cannot be read
        // fails in Spring and is not caught here.
        try {
            scenarioService.add(scenario);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除")
    @DeleteMapping(value = "{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // Success here means only that delete returned without throwing, and R.ok() carries no
            // data back.
            scenarioService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody Scenario scenario) {
        try {
            // The body object goes to updateData as received. Any validation of its fields is left
            // to the service, since none happens here.
            scenarioService.updateData(scenario);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数"),
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        // The two Integer values are passed on untouched. Any check on their range, such as a zero
        // or negative page, is left to the service.
        try {
            return R.ok(scenarioService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询")
    @GetMapping(value = "{id}")
    public R findById(@PathVariable Long id) {
        // The lookup result is returned in R.ok as given, and a failed R comes only from an
        // exception raised during the call.
        try {
            return R.ok(scenarioService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
