/*
 * REST endpoints under /source/field create, delete, update, page through and fetch source field
 * records, each replying through R.ok. Create and update copy SourceFieldHandleReqVO into a
 * SourceField entity with BeanUtils.copyProperties, call ISourceFieldService, and copy the entity
 * into SourceFieldHandleRespVO. The paged and by-id reads pass service results through unchanged.
 */
package com.calnelor.tenant.data.auth.source.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.SourceFieldPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.SourceField;
import com.calnelor.tenant.data.auth.service.ISourceFieldService;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceFieldHandleReqVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceFieldHandleRespVO;
import com.calnelor.tenant.data.auth.source.controller.vo.SourceFieldPageReqVO;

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

@Api(tags = "元数据字段表")
@RestController
@RequestMapping("/source/field")
public class SourceFieldController {

    private static final Logger log = LoggerFactory.getLogger(SourceFieldController.class);

    @Resource
    private ISourceFieldService sourceFieldService;

    @ApiOperation("新增元数据字段表")
    @PostMapping
    public R<SourceFieldHandleRespVO> add(@RequestBody SourceFieldHandleReqVO reqVO) {
        SourceField sourceField = new SourceField();
        BeanUtils.copyProperties(reqVO, sourceField);

        // The entity is copied into the response after add, so whatever the service sets on it
        // during the insert is visible in the reply.
        sourceFieldService.add(sourceField);
        SourceFieldHandleRespVO respVO = new SourceFieldHandleRespVO();
        BeanUtils.copyProperties(sourceField, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除元数据字段表")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // The reply is ok as soon as the service call returns without throwing.
        sourceFieldService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新元数据字段表")
    @PutMapping
    public R<SourceFieldHandleRespVO> update(@RequestBody SourceFieldHandleReqVO reqVO) {
        // The stored record must exist before anything is copied. If the lookup by the request's
        // id returns null, Assert.notNull throws IllegalArgumentException with this message and no
        // update runs.
        SourceField sourceField = sourceFieldService.findById(reqVO.getId());
        Assert.notNull(sourceField, "未找到有效的更新数据");
        // The "id" exclusion keeps the loaded key. All other matching properties are copied, nulls
        // included, so for example a body that omits a field sets that field to null on the entity
        // before updateData.
        BeanUtils.copyProperties(reqVO, sourceField, "id");
        sourceFieldService.updateData(sourceField);
        SourceFieldHandleRespVO respVO = new SourceFieldHandleRespVO();
        BeanUtils.copyProperties(sourceField, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("查询元数据字段表分页数据")
    @GetMapping
    public R<IPage<SourceField>> findListByPage(SourceFieldPageReqVO reqVO) {
        // page() comes from the request's inherited paging support. The other request properties
        // are copied by name into SourceFieldPageBO, which goes to the service along with the
        // page.
        IPage<SourceField> page = reqVO.page();
        SourceFieldPageBO sourceFieldPageBO = new SourceFieldPageBO();
        BeanUtils.copyProperties(reqVO, sourceFieldPageBO);

        return R.ok(sourceFieldService.findListByPage(page, sourceFieldPageBO));
    }

    @ApiOperation("id查询元数据字段表")
    @GetMapping("{id}")
    public R<SourceField> findById(@PathVariable Long id) {
        // No existence check is made here; whatever the service returns is wrapped as it is.
        return R.ok(sourceFieldService.findById(id));
    }
}
