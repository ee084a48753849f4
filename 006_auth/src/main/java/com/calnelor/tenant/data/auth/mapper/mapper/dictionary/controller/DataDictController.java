/*
 * Provides HTTP CRUD endpoints for DataDict records under /data-dict: add, delete by id, update,
 * paged listing and lookup by id. Each handler delegates one call to IDataDictService and keeps no
 * request state. All handlers share one try/catch pattern: normal completion yields R.ok, with the
 * service result for the read endpoints. Any Exception is logged and answered with a fixed
 * R.failed text.
 */
package com.calnelor.tenant.data.auth.mapper.mapper.dictionary.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictService;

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
 * 数据字典主表 前端控制器
 * </p>
 */
@Api(tags = "数据字典主表")
@RestController
@RequestMapping("/data-dict")
public class DataDictController {

    /**
     * One static logger serves every instance and is named after this class. Its only use is in
     * the catch blocks.
     */
    private static final Logger log = LoggerFactory.getLogger(DataDictController.class);

    @Resource
    private IDataDictService dataDictService;

    @ApiOperation("新增数据字典主表")
    @PostMapping
    public R add(@RequestBody DataDict dataDict) {
        // The whole request body goes to add. The handler returns nothing from the service, so a
        // generated id is not sent back to the caller.
        try {
            dataDictService.add(dataDict);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("删除数据字典主表")
    @DeleteMapping(value = "{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // The id must be a whole number that fits in a Long. Otherwise Spring's conversion
            // rejects the request before the service is reached.
            dataDictService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("更新数据字典主表")
    @PutMapping
    public R update(@RequestBody DataDict dataDict) {
        try {
            // Update carries no id in the URL; the DataDict body is handed over as it arrived.
            dataDictService.updateData(dataDict);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询数据字典主表分页数据")
    @ApiImplicitParams({
            // These annotations only label page and pageCount in the API docs. The method's
            // @RequestParam makes both of them mandatory.
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数"),
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(dataDictService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation("id查询数据字典主表")
    @GetMapping(value = "{id}")
    public R findById(@PathVariable Long id) {
        try {
            // A result from findById is wrapped as returned. Only an exception leads to the
            // generic failure message.
            return R.ok(dataDictService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
