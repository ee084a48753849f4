/*
 * Serves create, delete, update, paged-list and by-id lookup for rule condition groups under
 * /rule-condition, each handler passing its argument to the injected IRuleConditionService. Every
 * handler makes one service call inside a try block and turns any exception into R.failed with the
 * same fixed message after logging it, so callers cannot tell one failure from another. The
 * controller holds only the logger and the service reference, so its handlers need no call order.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleCondition;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;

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
 * 规则条件组表 前端控制器
 * </p>
 */
@Api(tags = "规则条件组")
@RestController
@RequestMapping("/rule-condition")
public class RuleConditionController {

    /**
     * getClass() gives the logger the runtime class name, so a subclass would log under its own
     * name.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRuleConditionService ruleConditionService;

    /**
     * Spring binds the body before entering the method, so malformed JSON is rejected there and
     * never reaches this catch.
     */
    @ApiOperation("新增规则条件组")
    @PostMapping
    public R add(@RequestBody RuleCondition ruleCondition) {
        try {
            ruleConditionService.add(ruleCondition);
            return R.ok();
        } catch (Exception e) {
            // Logging the exception object, not only its message, preserves the stack trace that
            // the fixed reply hides.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Maps to DELETE /rule-condition/{id}; a non-numeric id fails Long conversion before the body
     * runs.
     */
    @ApiOperation("删除规则条件组")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            ruleConditionService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * No path variable is read, so which group changes depends only on the body handed to
     * updateData.
     */
    @ApiOperation("更新规则条件组")
    @PutMapping
    public R update(@RequestBody RuleCondition ruleCondition) {
        try {
            ruleConditionService.updateData(ruleCondition);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Both query parameters are required, so a missing one is rejected by Spring outside this try
     * block; zero or negative values are forwarded to the service as given.
     */
    @ApiOperation("查询规则条件组分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(ruleConditionService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Whatever findById returns, null included for an unknown id, is passed unchanged to R.ok.
     */
    @ApiOperation("id查询规则条件组")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(ruleConditionService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
