/*
 * Maps the /data-dict-item URLs to IDataDictItemService for DataDictItem records: add, delete by
 * id, update, paged listing and lookup by id. Every handler makes one service call inside the same
 * try/catch block. A normal return becomes R.ok, which carries the service result for the two read
 * endpoints. A thrown Exception is logged with its stack trace and turned into R.failed with a
 * fixed text, so callers get no detail about the cause.
 */
package com.calnelor.tenant.data.auth.mapper.mapper.dictionary.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictItemService;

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
 * 字典明细表 前端控制器
 */
@Api(tags = "")
@RestController
@RequestMapping("/data-dict-item")
public class DataDictItemController {

    /**
     * A class-level static logger, written only when a service call throws.
     */
    private static final Logger log = LoggerFactory.getLogger(DataDictItemController.class);

    @Resource
    private IDataDictItemService dataDictItemService;

    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody DataDictItem dataDictItem) {
        try {
            // The item arrives as JSON in the body. If it cannot be parsed, Spring rejects the
            // request before this try block starts.
            dataDictItemService.add(dataDictItem);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除")
    @DeleteMapping(value = "{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // R.ok() is returned whenever delete completes without an exception. Whether the id
            // existed is not checked here.
            dataDictItemService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody DataDictItem dataDictItem) {
        try {
            // No identifier is taken from the path. The whole DataDictItem body goes to
            // updateData.
            dataDictItemService.updateData(dataDictItem);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询分页数据")
    @ApiImplicitParams({
            // Both documented parameters are required query values. A request without them fails
            // during binding and never reaches the service.
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数"),
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(dataDictItemService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询")
    @GetMapping(value = "{id}")
    public R findById(@PathVariable Long id) {
        try {
            // The found item, as the service returns it, is placed in R.ok without any null or
            // existence check here.
            return R.ok(dataDictItemService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
