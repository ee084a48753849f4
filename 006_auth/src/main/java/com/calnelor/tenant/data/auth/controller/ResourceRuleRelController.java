/*
 * Serves create, delete, update, paged-list and by-id lookup for resource-to-rule relation records
 * under /resource-rule-rel, delegating each handler to the injected IResourceRuleRelService. Every
 * handler wraps its one service call in a try block; any exception is logged with its stack trace
 * and answered with R.failed carrying the same fixed message. No state is kept beyond the logger
 * and the service reference, so each request stands alone.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;
import com.calnelor.tenant.data.auth.service.IResourceRuleRelService;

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
 * 资源对应规则关系表 前端控制器
 * </p>
 */
@Api(tags = "")
@RestController
@RequestMapping("/resource-rule-rel")
public class ResourceRuleRelController {

    /**
     * getClass() ties the logger name to the runtime class, so a subclass would log under its own
     * name.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IResourceRuleRelService resourceRuleRelService;

    /**
     * Spring binds the JSON body before the try starts, so unreadable input is turned away without
     * reaching this handler.
     */
    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody ResourceRuleRel resourceRuleRel) {
        try {
            resourceRuleRelService.add(resourceRuleRel);
            return R.ok();
        } catch (Exception e) {
            // Logging e as the throwable keeps the full stack trace, which the generic reply does
            // not carry.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The path resolves to /resource-rule-rel/{id}; a value that cannot convert to Long fails
     * before the method body.
     */
    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            resourceRuleRelService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Only the request body reaches updateData; the path carries no id for this operation.
     */
    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody ResourceRuleRel resourceRuleRel) {
        try {
            resourceRuleRelService.updateData(resourceRuleRel);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Both parameters are required, so a missing page or pageCount is refused by Spring outside
     * this try; any integer, zero or negative, is passed on to the service as sent.
     */
    @ApiOperation("查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(resourceRuleRelService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * R.ok receives the service's return value unchanged, so a lookup that finds nothing returns
     * whatever the service yields, possibly null.
     */
    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(resourceRuleRelService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
