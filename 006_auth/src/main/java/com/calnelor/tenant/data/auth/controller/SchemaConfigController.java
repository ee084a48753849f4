/*
 * Handles HTTP create, read, update and delete for schema configuration records at /schema-config,
 * passing each request straight to the schema config service in a single call. The five handlers
 * follow one template. The two GET routes return the service result inside R.ok, and the writes
 * return an empty R.ok. Every exception from the service is caught, logged with its stack trace
 * and answered with R.failed carrying the same fixed message.
 */
package com.calnelor.tenant.data.auth.controller;

import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SchemaConfig;
import com.calnelor.tenant.data.auth.service.ISchemaConfigService;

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
 * 元数据库配置 前端控制器
 * </p>
 *
 */
@Api(tags = "元数据库配置")
@RestController
@RequestMapping("/schema-config")
public class SchemaConfigController {
    /**
     * Not static, so each controller instance owns one logger named after its runtime class.
     */
    private Logger log = LoggerFactory.getLogger(getClass());
    @Resource
    private ISchemaConfigService schemaConfigService;

    @ApiOperation(value = "新增元数据库配置")
    @PostMapping
    public R add(@RequestBody SchemaConfig schemaConfig) {
        try {
            // Saving is entirely the service's work; this handler only reports whether the call
            // threw.
            schemaConfigService.add(schemaConfig);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "删除元数据库配置")
    @DeleteMapping("{id}")
    public R delete(@PathVariable("id") Long id) {
        try {
            // Success is reported whenever the service returns without throwing; nothing here
            // checks that a record with this id existed.
            schemaConfigService.delete(id);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "更新元数据库配置")
    @PutMapping
    public R update(@RequestBody SchemaConfig schemaConfig) {
        try {
            schemaConfigService.updateData(schemaConfig);
            return R.ok();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "查询元数据库配置分页数据")
    @ApiImplicitParams(value = {
            @ApiImplicitParam(name = "page", value = "页码"),
            @ApiImplicitParam(name = "pageCount", value = "每页条数")
    })
    @GetMapping
    public R findListByPage(@RequestParam Integer page, @RequestParam Integer pageCount) {
        try {
            // A request such as page=1&pageCount=10 is forwarded as those two Integers, and no
            // bounds are checked here.
            return R.ok(schemaConfigService.findListByPage(page, pageCount));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

    @ApiOperation(value = "id查询元数据库配置")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        try {
            // An id that does not parse as a Long is rejected during binding, before this try.
            return R.ok(schemaConfigService.findById(id));
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return R.failed("操作失败！");
        }
    }

}
