/*
 * Serves create, delete, update, paged-list and by-id lookup for role-to-resource relation records
 * under /role-resource-rel, each handler delegating to the injected IRoleResourceRelService. Each
 * handler performs a single service call in a try block, and any exception is logged, then
 * answered with R.failed and one fixed message regardless of its cause. Only the logger and the
 * service reference are held, so handlers share no request state and can be called in any order.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;
import com.calnelor.tenant.data.auth.service.IRoleResourceRelService;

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
 * 角色对应资源关系表 前端控制器
 * </p>
 */
@Api(tags = "")
@RestController
@RequestMapping("/role-resource-rel")
public class RoleResourceRelController {

    /**
     * Built from getClass(), so the logger name reflects the runtime class rather than a fixed
     * literal.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRoleResourceRelService roleResourceRelService;

    /**
     * The body is deserialized before this method runs, so a JSON error surfaces from Spring, not
     * from this catch.
     */
    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody RoleResourceRel roleResourceRel) {
        try {
            roleResourceRelService.add(roleResourceRel);
            return R.ok();
        } catch (Exception e) {
            // The throwable is logged alongside its message to keep the stack trace that the reply
            // omits.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Resolves to DELETE /role-resource-rel/{id}; an id that does not parse as a Long is rejected
     * before the method is reached.
     */
    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            roleResourceRelService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * With no path variable, the record to update can only be identified by what the body carries.
     */
    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody RoleResourceRel roleResourceRel) {
        try {
            roleResourceRelService.updateData(roleResourceRel);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * A request lacking page or pageCount is rejected by Spring before this try, as both
     * parameters are required; values are forwarded without range checks, so zero or negatives
     * reach the service.
     */
    @ApiOperation("查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(roleResourceRelService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The service result goes to R.ok as is, so an id with no match returns the service's answer
     * for that case, even null.
     */
    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(roleResourceRelService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
