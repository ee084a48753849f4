/*
 * Serves create, delete, update, paged-list and by-id lookup for role-resource-rule relation
 * records under /role-resource-rule-rel, forwarding each handler to the injected
 * IRoleResourceRuleRelService. Each handler makes one service call inside a try block; whatever
 * exception occurs is logged and converted to R.failed with an identical fixed message. Beyond the
 * logger and service reference the controller keeps no state, so requests are handled
 * independently and in no required order.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;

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
 * 角色对应资源规则关系表 前端控制器
 * </p>
 */
@Api(tags = "")
@RestController
@RequestMapping("/role-resource-rule-rel")
public class RoleResourceRuleRelController {

    /**
     * getClass() makes the logger follow the runtime class, so a subclass logs under its own name.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRoleResourceRuleRelService roleResourceRuleRelService;

    /**
     * The JSON body is bound before the try block, so deserialization failures are handled by
     * Spring and never logged here.
     */
    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody RoleResourceRuleRel roleResourceRuleRel) {
        try {
            roleResourceRuleRelService.add(roleResourceRuleRel);
            return R.ok();
        } catch (Exception e) {
            // The exception is passed as the throwable so its stack trace is kept in the log,
            // since callers only see the generic message.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The mapped path is /role-resource-rule-rel/{id}; an id that cannot become a Long fails in
     * conversion, outside this method.
     */
    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            roleResourceRuleRelService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * updateData receives only the body, because this mapping takes no id from the path.
     */
    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody RoleResourceRuleRel roleResourceRuleRel) {
        try {
            roleResourceRuleRelService.updateData(roleResourceRuleRel);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * page and pageCount are both required, so leaving one out makes Spring refuse the request
     * before this method runs; the integers are passed on as received, with no range check for
     * zero or negatives.
     */
    @ApiOperation("查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(roleResourceRuleRelService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The return value of findById is wrapped unchanged, so a missing record comes back as
     * whatever the service returns for it, null included.
     */
    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(roleResourceRuleRelService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
