/*
 * Exposes create, delete, update, paged listing and lookup by id of Rule records under /rule, and
 * each handler makes exactly one call on the injected service. Every handler has the same shape.
 * Success returns R.ok, which carries the service result for the two reads. Any exception is
 * logged with its stack trace and turned into R.failed with a fixed message, so it never reaches
 * Spring's own error handling.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.Rule;
import com.calnelor.tenant.data.auth.service.IRuleService;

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
 *
 */
@Api(tags = "")
@RestController
@RequestMapping("/rule")
public class RuleController {
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private IRuleService ruleService;

    @ApiOperation(value = "新增")
    @PostMapping
    public R add(@RequestBody Rule rule) {
        // A body that is not valid JSON fails binding before this try, so Spring rejects it and
        // the catch below never sees it.
        try {
            ruleService.add(rule);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            ruleService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新")
    @PutMapping
    public R update(@RequestBody Rule rule) {
        // The record to change is chosen only from the body, since no id is taken from the path.
        try {
            ruleService.updateData(rule);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        // Both parameters are required, so a request missing either is rejected before this runs;
        // zero or negative values reach the service unchecked.
        try {
            return R.ok(ruleService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(ruleService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
