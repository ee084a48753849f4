/*
 * Publishes create, delete, update, paged list and get-by-id endpoints for source field metadata
 * under /source-field, each forwarding to the source field service. In every handler, Spring first
 * binds the body, the path id or the query parameters, and the handler then makes one service
 * call. The outcome becomes R.ok or, on any exception, a logged error and R.failed with a fixed
 * message. Binding failures happen before the handler runs, so they never reach that catch.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SourceField;
import com.calnelor.tenant.data.auth.service.ISourceFieldService;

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
 * 元数据字段表 前端控制器
 * </p>
 *
 */
@Api(tags = "元数据字段表")
@RestController
@RequestMapping("/source-field")
public class SourceFieldController {
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private ISourceFieldService sourceFieldService;

    @ApiOperation(value = "新增元数据字段表")
    @PostMapping
    public R add(@RequestBody SourceField sourceField) {
        try {
            // A body that cannot be read as a SourceField is refused before this line is reached.
            sourceFieldService.add(sourceField);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除元数据字段表")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            sourceFieldService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新元数据字段表")
    @PutMapping
    public R update(@RequestBody SourceField sourceField) {
        try {
            // No id is bound from the path, so the body alone tells the service which field to
            // change.
            sourceFieldService.updateData(sourceField);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询元数据字段表分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            // Neither value is checked here, so zero, negative or very large page sizes go to the
            // service as sent.
            return R.ok(sourceFieldService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询元数据字段表")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            // No not-found check is made, and the service result is wrapped as it comes.
            return R.ok(sourceFieldService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
