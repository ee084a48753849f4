/*
 * REST endpoints under /sys/user for SysUser records and the current user's data rules. Add,
 * delete, update, paging and the id lookups each make one ISysUserService call, wrapped in a
 * shared pattern: R.ok on success, and on any exception a logged stack trace and R.failed. The
 * three id lookups share the resource code and entity code "user001" and differ in dataPreAuth,
 * which is true only for findById. The rules endpoint reads from ClientDataRuleProvider.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.dto.Category;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.dto.Status;
import com.calnelor.tenant.data.auth.entity.SysUser;
import com.calnelor.tenant.data.auth.service.ISysUserService;
import com.calnelor.tenant.data.auth.store.ClientDataRuleProvider;
import com.calnelor.tenant.security.autoscan.annotation.AuthorizedDefinition;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
 * 人员表 前端控制器
 *
 */
@Api(tags = "人员表")
@RestController
@RequestMapping("/sys/user")
public class SysUserController {

    /**
     * This logger is created per instance from getClass(), unlike the static logger in
     * OrderController.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private ISysUserService sysUserService;

    @Resource
    private ClientDataRuleProvider clientDataRuleProvider;


    @ApiOperation("新增人员表")
    @PostMapping
    public R add(@RequestBody SysUser sysUser) {
        try {
            sysUserService.add(sysUser);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除人员表")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            sysUserService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新人员表")
    @PutMapping
    public R update(@RequestBody SysUser sysUser) {
        try {
            sysUserService.updateData(sysUser);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("查询人员表分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(sysUserService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询人员表")
    @GetMapping("{id}")
    @AuthorizedDefinition(resources = "xforce.test.user.get",dataPreAuth = true,dataEntityCode = "user001" ,dataScopeAuth = true)
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(sysUserService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * It uses the same resource code as findById but with dataPreAuth false, and it returns a list
     * rather than a single record.
     */
    @ApiOperation("id查询人员表")
    @GetMapping("/sample/{id}")
    @AuthorizedDefinition(resources = "xforce.test.user.get",dataPreAuth = false,dataEntityCode = "user001" ,dataScopeAuth = true)
    public R<List<SysUser>> findListById(@PathVariable Long id) {
        try {
            return R.ok(sysUserService.findListById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The annotation settings are the same as findListById. Only the service method differs.
     */
    @ApiOperation("id查询人员表")
    @GetMapping("/sample/field/{id}")
    @AuthorizedDefinition(resources = "xforce.test.user.get",dataPreAuth = false,dataEntityCode = "user001" ,dataScopeAuth = true)
    public R<List<SysUser>> findListByIdNoField(@PathVariable Long id) {
        try {
            return R.ok(sysUserService.findListByIdNoField(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }


    /**
     * Category and Status are bound from request parameters. The no-argument getRules is used only
     * when both are absent. If either is given, the two-argument form runs with the missing one
     * passed as null, so ?category=X calls getRules(X, null).
     */
    @ApiOperation("当前人的规则列表")
    @GetMapping("/current/rules")
    public R<List<RuleDTO>> findRules(Category category, Status status) {
        try {
            if (null == category && null == status) {
                return R.ok(clientDataRuleProvider.getRules());
            } else {
                return R.ok(clientDataRuleProvider.getRules(category, status));
            }

        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
