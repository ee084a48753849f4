/*
 * Maps POST, DELETE, PUT and two GET routes under /rule-field-condition onto the field-condition
 * service, with one service call per request. Each handler catches any exception, logs its message
 * and stack trace, and answers R.failed with the same fixed text, so the response never shows
 * which operation or cause failed. Successes answer R.ok, which holds the page or record for the
 * two reads.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleFieldCondition;
import com.calnelor.tenant.data.auth.service.IRuleFieldConditionService;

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
 *
 */
@Api(tags = "字段校验表")
@RestController
@RequestMapping("/rule-field-condition")
public class RuleFieldConditionController {
    /**
     * This is an instance field, not a static one, so each controller bean holds its own logger
     * named after its runtime class.
     */
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private IRuleFieldConditionService ruleFieldConditionService;

    @ApiOperation(value = "新增字段校验表")
    @PostMapping
    public R add(@RequestBody RuleFieldCondition ruleFieldCondition) {
        try {
            ruleFieldConditionService.add(ruleFieldCondition);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除字段校验表")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        // An id that is not a valid Long fails path binding before the try, outside this handler's
        // error mapping.
        try {
            ruleFieldConditionService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新字段校验表")
    @PutMapping
    public R update(@RequestBody RuleFieldCondition ruleFieldCondition) {
        try {
            // The update route takes no id, so the body alone tells the service which condition to
            // change.
            ruleFieldConditionService.updateData(ruleFieldCondition);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询字段校验表分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            // The service's page result is passed to R.ok unchanged; how page and pageCount are
            // read is left entirely to the service.
            return R.ok(ruleFieldConditionService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询字段校验表")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        // Whatever the service returns for an unknown id is wrapped as is, since no not-found
        // check is made here.
        try {
            return R.ok(ruleFieldConditionService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
