/*
 * Serves create, read, update and delete over HTTP for source table metadata at /source-table,
 * delegating each request to the source table service once. Every handler applies the same error
 * mapping. Any exception thrown by the service is logged with its message and stack trace and
 * answered with R.failed and a fixed message, while success returns R.ok, holding the page or
 * record for the GET routes. Requests that fail binding, such as a missing page parameter or a
 * non-numeric id, are refused by Spring before a handler runs.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SourceTable;
import com.calnelor.tenant.data.auth.service.ISourceTableService;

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
@Api(tags = " 元数据-原始表信息")
@RestController
@RequestMapping("/source-table")
public class SourceTableController {
    /**
     * Each controller instance has its own logger named after its runtime class.
     */
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private ISourceTableService sourceTableService;

    @ApiOperation(value = "新增 元数据-原始表信息")
    @PostMapping
    public R add(@RequestBody SourceTable sourceTable) {
        try {
            // The call's return value, if any, is ignored; success means only that no exception
            // was thrown.
            sourceTableService.add(sourceTable);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除 元数据-原始表信息")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // The id comes from the path segment after /source-table/.
            sourceTableService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新 元数据-原始表信息")
    @PutMapping
    public R update(@RequestBody SourceTable sourceTable) {
        try {
            sourceTableService.updateData(sourceTable);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询 元数据-原始表信息分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            // The service's page object goes back inside R.ok unchanged.
            return R.ok(sourceTableService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询 元数据-原始表信息")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            // Because the path variable has no explicit name, Spring must resolve id from the
            // parameter name, which delete avoids by naming it.
            return R.ok(sourceTableService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
