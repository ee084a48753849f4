/*
 * Exposes create, delete, update, paged list, by-id lookup and lookup-by-role-ids for rules as
 * REST endpoints under /rule, each handing its input directly to IRuleService. Every handler wraps
 * its single service call in the same try/catch. Success is wrapped with R.ok, with or without
 * data. Any exception is logged and reported as R.failed with a fixed message, so no exception
 * leaves a handler.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.controller.vo.RoleRuleReqVO;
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
 * rule RestController.
 */
@Api(tags = "")
@RestController
@RequestMapping("/rule")
public class RuleController {
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IRuleService ruleService;

    /**
     * 新增.
     *
     * @param rule  rule
     * @return R
     */
    @ApiOperation(value = "新增")
    @PostMapping
    public R add(@RequestBody Rule rule){
        // The catch covers anything the service throws, such as validation or database errors: the
        // stack trace is logged and the caller gets a failed R instead of an error from the
        // handler.
        try {
            ruleService.add(rule);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 删除.
     *
     * @param id  主键id
     * @return R
     */
    @ApiOperation(value = "删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id){
        try {
            // The id comes from the path; how an unknown id is treated is left entirely to the
            // service.
            ruleService.delete(id);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 更新.
     *
     * @param rule  rule
     * @return R
     */
    @ApiOperation(value = "更新")
    @PutMapping
    public R update(@RequestBody Rule rule){
        try {
            // Updates go through updateData, not a method named update, and reuse the same Rule
            // body type as add.
            ruleService.updateData(rule);
            return R.ok();
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 根据条件分页查询list.
     *
     * @param page  page
     * @param row  row
     * @return R
     */
    @ApiOperation(value = "查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "row", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer row) {
        try {
            return R.ok(ruleService.findListByPage(page, row));
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 根据id查询.
     *
     * @param id  主键id
     * @return R
     */
    @ApiOperation(value = "id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(ruleService.findById(id));
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }

    /**
     * 根据roleIds查询对应的规则.
     *
     * @param reqVO  请求实体类
     * @return R
     */
    @ApiOperation(value = "根据roleIds查询对应的规则")
    @PostMapping("byRoleIds")
    public R findByRoleIds(@RequestBody RoleRuleReqVO reqVO){
        try {
            // Only the roleIds of the request body are used; an absent body is rejected by Spring
            // because @RequestBody is required by default, while a null or empty roleIds is passed
            // on unchanged.
            return R.ok(ruleService.findByRoleIds(reqVO.getRoleIds()));
        } catch (Exception e){
            log.error(e.getMessage(),e);
            return R.failed("操作失败！");
        }
    }
}
