/*
 * REST endpoints under /source/table create, delete, update, page through and fetch source table
 * records through ISourceTableService, with every reply wrapped by R.ok. Create copies
 * SourceTableHandleReqVO into a SourceTable entity with BeanUtils.copyProperties and replies with
 * SourceTableHandleRespVO. Update replies with the loaded and modified entity itself. The read
 * endpoints return entities as the service gives them.
 */
package com.calnelor.tenant.data.auth.source.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.SourceTablePageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SourceTable;
import com.calnelor.tenant.data.auth.service.ISourceTableService;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceTableHandleReqVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceTableHandleRespVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceTablePageReqVO;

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
 * 元数据-原始表信息 前端控制器
 * </p>
 *
 */
@Api(tags = " 元数据-原始表信息")
@RestController
@RequestMapping("/source/table")
public class SourceTableController {

    private static final Logger log = LoggerFactory.getLogger(SourceTableController.class);

    @Resource
    private ISourceTableService sourceTableService;

    @ApiOperation("新增 元数据-原始表信息")
    @PostMapping
    public R<SourceTableHandleRespVO> add(@RequestBody SourceTableHandleReqVO reqVO) {
        SourceTable sourceTable = new SourceTable();
        BeanUtils.copyProperties(reqVO, sourceTable);

        // The copy into the response follows add, so values the service sets on the entity during
        // the insert are included.
        sourceTableService.add(sourceTable);
        SourceTableHandleRespVO respVO = new SourceTableHandleRespVO();
        BeanUtils.copyProperties(sourceTable, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除 元数据-原始表信息")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // Replies ok once the service returns. An exception thrown by the service propagates
        // instead.
        sourceTableService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新 元数据-原始表信息")
    @PutMapping
    public R<SourceTable> update(@RequestBody SourceTableHandleReqVO reqVO) {
        // Update starts from the stored row found by the request's id. If it is absent,
        // Assert.notNull throws IllegalArgumentException with this message before any copy or
        // write.
        SourceTable sourceTable = sourceTableService.findById(reqVO.getId());
        Assert.notNull(sourceTable, "未找到有效的更新数据");
        // Skipping "id" keeps the loaded key. Every other property with a matching name and type
        // is overwritten, nulls included, so fields missing from the body are cleared on the
        // entity.
        BeanUtils.copyProperties(reqVO, sourceTable, "id");
        sourceTableService.updateData(sourceTable);
        SourceTableHandleRespVO respVO = new SourceTableHandleRespVO();
        BeanUtils.copyProperties(sourceTable, respVO);

        return R.ok(sourceTable);
    }

    @ApiOperation("查询 元数据-原始表信息分页数据")
    @GetMapping
    public R<IPage<SourceTable>> findListByPage(SourceTablePageReqVO reqVO) {
        // The page comes from the inherited page() method. The remaining request properties are
        // copied by name into SourceTablePageBO, which is handed to the service with the page.
        IPage<SourceTable> page = reqVO.page();
        SourceTablePageBO sourceTablePageBO = new SourceTablePageBO();
        BeanUtils.copyProperties(reqVO, sourceTablePageBO);

        return R.ok(sourceTableService.findListByPage(page, sourceTablePageBO));
    }

    @ApiOperation("id查询 元数据-原始表信息")
    @GetMapping("{id}")
    public R<SourceTable> findById(@PathVariable Long id) {
        // No existence check is made; the service's result is wrapped as it is.
        return R.ok(sourceTableService.findById(id));
    }
}
