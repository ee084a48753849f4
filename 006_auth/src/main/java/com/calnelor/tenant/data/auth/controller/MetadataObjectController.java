/*
 * Serves create, delete, update, paged-list and by-id lookup for metadata objects under
 * /metadata-object, each handler forwarding its argument to the injected IMetadataObjectService.
 * One service call runs per handler inside a try block, and every exception collapses into
 * R.failed with a single fixed message after being logged. The controller holds only the logger
 * and the service reference, so its handlers are independent of one another and need no call
 * order.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.MetadataObject;
import com.calnelor.tenant.data.auth.service.IMetadataObjectService;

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
 * 元数据对象表 前端控制器
 * </p>
 */
@Api(tags = "元数据对象")
@RestController
@RequestMapping("/metadata-object")
public class MetadataObjectController {

    /**
     * Uses getClass() rather than a class literal, so the logger name follows the runtime class.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IMetadataObjectService metadataObjectService;

    /**
     * Body binding happens before the try block, so a request whose JSON cannot be read fails in
     * Spring rather than here.
     */
    @ApiOperation("新增元数据对象")
    @PostMapping
    public R add(@RequestBody MetadataObject metadataObject) {
        try {
            metadataObjectService.add(metadataObject);
            return R.ok();
        } catch (Exception e) {
            // The exception object is logged as well as its message, since the returned result
            // hides the cause.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Maps DELETE /metadata-object/{id}; an id that is not a valid Long is rejected during
     * conversion, before this code runs.
     */
    @ApiOperation("删除元数据对象")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            metadataObjectService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The update target is taken from the body only, as this mapping has no path variable.
     */
    @ApiOperation("更新元数据对象")
    @PutMapping
    public R update(@RequestBody MetadataObject metadataObject) {
        try {
            metadataObjectService.updateData(metadataObject);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Both query parameters are required, so omitting one makes Spring reject the request before
     * the method is called; their values, even zero or negative, reach findListByPage untouched.
     */
    @ApiOperation("查询元数据对象分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(metadataObjectService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The service result is wrapped as returned, so an unknown id yields whatever the service
     * gives back, null included, inside R.ok.
     */
    @ApiOperation("id查询元数据对象")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(metadataObjectService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
