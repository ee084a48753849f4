/*
 * Serves create, delete, update, paged-list and by-id lookup for metadata field records under
 * /metadata-field, each handler handing its input straight to the injected IMetadataFieldService.
 * Every handler makes exactly one service call inside a try block, and any exception is logged and
 * turned into R.failed with the same fixed message. Apart from the logger and the service
 * reference, the controller keeps no state, so calls need no particular order.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.MetadataField;
import com.calnelor.tenant.data.auth.service.IMetadataFieldService;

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
 */
@Api(tags = "")
@RestController
@RequestMapping("/metadata-field")
public class MetadataFieldController {

    /**
     * Named after the runtime class through getClass(), so a subclass would log under its own
     * name.
     */
    private Logger log = LoggerFactory.getLogger(getClass());

    @Resource
    private IMetadataFieldService metadataFieldService;

    /**
     * The JSON body is bound before the method runs, so malformed input is rejected by Spring and
     * never reaches this catch.
     */
    @ApiOperation("新增")
    @PostMapping
    public R add(@RequestBody MetadataField metadataField) {
        try {
            metadataFieldService.add(metadataField);
            return R.ok();
        } catch (Exception e) {
            // Passing e as the last argument keeps the stack trace in the log, because the caller
            // only gets the generic message.
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * The relative "{id}" is appended to the class path, giving /metadata-field/{id}; a
     * non-numeric id fails Long conversion before this method is entered.
     */
    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            metadataFieldService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * No id comes from the path here, so only the body passed to updateData decides what is
     * changed.
     */
    @ApiOperation("更新")
    @PutMapping
    public R update(@RequestBody MetadataField metadataField) {
        try {
            metadataFieldService.updateData(metadataField);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * page and pageCount are required query parameters, so a request missing either is refused by
     * Spring outside this try block; zero or negative values are handed to the service as given.
     */
    @ApiOperation("查询分页数据")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            return R.ok(metadataFieldService.findListByPage(page,pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    /**
     * Whatever the service returns, including null for an id it does not find, is passed unchanged
     * to R.ok.
     */
    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            return R.ok(metadataFieldService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }
}
