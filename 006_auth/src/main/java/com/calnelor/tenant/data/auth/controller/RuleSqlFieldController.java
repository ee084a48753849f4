/*
 * Serves the /rule-item endpoints for RuleSqlField records: create, delete by id, update, paged
 * listing and single lookup. Each endpoint hands its argument to one method of
 * IRuleSqlFieldService and wraps the outcome in an R result. The controller shares no mutable
 * state across requests; the service reference is set once when the bean is injected.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldService;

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
 * 数据规则明细 前端控制器
 * </p>
 */
@Api(tags = "数据规则明细")
@RestController
@RequestMapping("/rule-item")
public class RuleSqlFieldController {

    /**
     * A per-instance logger, named after the runtime class and written only when a service call
     * throws.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRuleSqlFieldService ruleItemService;

    @ApiOperation("新增数据规则明细")
    @PostMapping
    public R add(@RequestBody RuleSqlField ruleSqlField) {
        // Only Exception is caught. An Error thrown by the service still escapes this handler and
        // is left to Spring's own error handling.
        try {
            ruleItemService.add(ruleSqlField);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除数据规则明细")
    @DeleteMapping(value = "{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // Delete answers R.ok() as soon as the service returns normally. Whether a row with
            // that id existed is not checked here.
            ruleItemService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新数据规则明细")
    @PutMapping
    public R update(@RequestBody RuleSqlField ruleSqlField) {
        try {
            // Unlike delete and findById, update takes no path id. The whole request body is
            // passed unchanged to updateData.
            ruleItemService.updateData(ruleSqlField);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询数据规则明细分页数据")
    @ApiImplicitParams({
            // These Swagger annotations only document the two query parameters. Binding and the
            // required check come from @RequestParam on the method.
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数"),
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(ruleItemService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询数据规则明细")
    @GetMapping(value = "{id}")
    public R findById(@PathVariable Long id) {
        // The id path variable takes its name from the parameter here, while delete names it
        // explicitly; both bind the same {id} segment.
        try {
            return R.ok(ruleItemService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
