/*
 * REST endpoints under /schema/config create, delete, update, page through and fetch schema
 * configuration records, and every reply goes through R.ok. Create and update move data from
 * SchemaConfigHandleReqVO to the SchemaConfig entity and on to SchemaConfigHandleRespVO with
 * BeanUtils.copyProperties, around calls to ISchemaConfigService. The read endpoints return
 * entities as the service gives them.
 */
package com.calnelor.tenant.data.auth.source.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.source.SchemaConfigPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SchemaConfig;
import com.calnelor.tenant.data.auth.service.ISchemaConfigService;
import com.calnelor.tenant.data.auth.source.controller.vo.SchemaConfigHandleReqVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SchemaConfigHandleRespVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SchemaConfigPageReqVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 元数据-数据库配置表 前端控制器
 * </p>
 *
 */
@Api(tags = "元数据库配置")
@RestController
@RequestMapping("/schema/config")
public class SchemaConfigController {

    private static final Logger log = LoggerFactory.getLogger(SchemaConfigController.class);

    @Resource
    private ISchemaConfigService schemaConfigService;

    @ApiOperation("新增元数据库配置")
    @PostMapping
    public R<SchemaConfigHandleRespVO> add(@RequestBody SchemaConfigHandleReqVO reqVO) {
        SchemaConfig schemaConfig = new SchemaConfig();
        BeanUtils.copyProperties(reqVO, schemaConfig);

        // The response is copied only after add returns, so values the service puts on the entity
        // during the insert are included.
        schemaConfigService.add(schemaConfig);
        SchemaConfigHandleRespVO respVO = new SchemaConfigHandleRespVO();
        BeanUtils.copyProperties(schemaConfig, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除元数据库配置")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // Replies ok once the service call returns. If the service throws, the exception leaves
        // this method and no ok reply is built.
        schemaConfigService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新元数据库配置")
    @PutMapping
    public R<SchemaConfigHandleRespVO> update(@RequestBody SchemaConfigHandleReqVO reqVO) {
        // Update reads the record by the request's id before changing anything. When it is
        // missing, Assert.notNull raises IllegalArgumentException with this message, so updateData
        // is never reached.
        SchemaConfig schemaConfig = schemaConfigService.findById(reqVO.getId());
        Assert.notNull(schemaConfig, "未找到有效的更新数据");
        // Passing "id" keeps the loaded key from being overwritten. Every other property with a
        // matching name and type is copied, nulls included, so a field left out of the body clears
        // the stored value.
        BeanUtils.copyProperties(reqVO, schemaConfig, "id");
        schemaConfigService.updateData(schemaConfig);
        SchemaConfigHandleRespVO respVO = new SchemaConfigHandleRespVO();
        BeanUtils.copyProperties(schemaConfig, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("查询元数据库配置分页数据")
    @GetMapping
    public R<IPage<SchemaConfig>> findListByPage(SchemaConfigPageReqVO reqVO) {
        // Paging settings come from the inherited page() method. The remaining request fields are
        // copied by matching name into SchemaConfigPageBO and passed to the service together with
        // the page.
        IPage<SchemaConfig> page = reqVO.page();
        SchemaConfigPageBO schemaConfigPageBO = new SchemaConfigPageBO();
        BeanUtils.copyProperties(reqVO, schemaConfigPageBO);

        return R.ok(schemaConfigService.findListByPage(page, schemaConfigPageBO));
    }

    @ApiOperation("id查询元数据库配置")
    @GetMapping("{id}")
    public R<SchemaConfig> findById(@PathVariable Long id) {

        // This endpoint does no existence check, so the service's result goes into R.ok as it is.
        return R.ok(schemaConfigService.findById(id));
    }
}
