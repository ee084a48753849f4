/*
 * Exposes HTTP create, delete, update, paged-list and lookup-by-id operations for
 * RuleSqlFieldCondition records. Each handler makes one call on the injected
 * IRuleSqlFieldConditionService and keeps no state of its own between requests. Every call sits in
 * the same try/catch. A service exception is logged, and the caller gets a failed R body instead
 * of an HTTP error status.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldConditionService;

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
 * 字段校验表 前端控制器
 * </p>
 */
@Api(tags = "字段校验表")
@RestController
@RequestMapping("/rule-sql-field-condition")
public class RuleSqlFieldConditionController {

    /**
     * Each controller instance holds its own logger, named after its runtime class. It is used
     * only in the catch blocks, which pass the exception so the full stack trace is recorded.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRuleSqlFieldConditionService ruleFieldConditionService;

    @ApiOperation("新增字段校验表")
    @PostMapping
    public R add(@RequestBody RuleSqlFieldCondition ruleSqlFieldCondition) {
        // Write handlers answer with a bare R.ok(), so the caller learns only whether the call
        // succeeded and gets nothing about the stored record.
        try {
            ruleFieldConditionService.add(ruleSqlFieldCondition);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // The exception message goes only to the log. The client always receives the same
            // fixed failure text, whatever went wrong.
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除字段校验表")
    @DeleteMapping(value = "{id}")
    public R delete(@PathVariable("id") Long id) {
        // The id is bound from the path before this block runs, so a segment that cannot convert
        // to Long is rejected by Spring and never reaches this catch.
        try {
            ruleFieldConditionService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新字段校验表")
    @PutMapping
    public R update(@RequestBody RuleSqlFieldCondition ruleSqlFieldCondition) {
        try {
            ruleFieldConditionService.updateData(ruleSqlFieldCondition);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The paged list is served at the bare base path, while lookup by id uses a GET on a sub-path.
     */
    @ApiOperation(value = "查询字段校验表分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数"),
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        // Both parameters are required by @RequestParam, so a request without page or pageCount is
        // refused during binding and the service is never called.
        try {
            return R.ok(ruleFieldConditionService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询字段校验表")
    @GetMapping(value = "{id}")
    public R findById(@PathVariable Long id) {
        // The service result goes straight into R.ok with no check here, so only an exception
        // thrown by the service produces R.failed.
        try {
            return R.ok(ruleFieldConditionService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
