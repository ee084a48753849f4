/*
 * Routes HTTP requests under /rule-item to the rule item service: POST adds, PUT updates, DELETE
 * /{id} removes, GET lists a page and GET /{id} fetches one. The handlers hold no state of their
 * own and share one pattern, where only the service call sits inside the try. Success always
 * yields R.ok, and any thrown exception is logged in full and replaced by R.failed with a fixed
 * message.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleItem;
import com.calnelor.tenant.data.auth.service.IRuleItemService;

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
 *
 */
@Api(tags = "数据规则明细")
@RestController
@RequestMapping("/rule-item")
public class RuleItemController {
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private IRuleItemService ruleItemService;

    @ApiOperation(value = "新增数据规则明细")
    @PostMapping
    public R add(@RequestBody RuleItem ruleItem) {
        try {
            // The item arrives already deserialized from the request body, and nothing validates
            // it here before the service is called.
            ruleItemService.add(ruleItem);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除数据规则明细")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            ruleItemService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新数据规则明细")
    @PutMapping
    public R update(@RequestBody RuleItem ruleItem) {
        try {
            ruleItemService.updateData(ruleItem);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询数据规则明细分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            // Both page and pageCount are required request parameters, so a request without one is
            // rejected by Spring before the try is entered.
            return R.ok(ruleItemService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询数据规则明细")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        // The path variable has no explicit name, so Spring must resolve the name id from the
        // parameter itself, unlike delete, which names it.
        try {
            return R.ok(ruleItemService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
