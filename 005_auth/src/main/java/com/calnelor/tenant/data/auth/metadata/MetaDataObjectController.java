/*
 * Exposes create, delete, update, paged search and lookup by id for metadata object records under
 * /meta/data/object, following the same request-VO-to-entity-to-response-VO copying as the field
 * controller. Every call delegates to the injected object service; the controller keeps no state
 * beyond that reference and its logger.
 */
package com.calnelor.tenant.data.auth.metadata;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataObjectPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.MetaDataObject;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataObjectHandleReqVO;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataObjectHandleRespVO;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataObjectPageReqVO;
import com.calnelor.tenant.data.auth.service.IMetaDataObjectService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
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
 * 元数据对象定义
 * </p>
 *
 */
@Api(tags = "元数据对象")
@RestController
@RequestMapping("/meta/data/object")
public class MetaDataObjectController {

    private static final Logger log = LoggerFactory.getLogger(MetaDataObjectController.class);

    @Resource
    private IMetaDataObjectService metadataObjectService;

    @ApiOperation("新增元数据对象")
    @PostMapping
    public R<MetaDataObjectHandleRespVO> add(@RequestBody MetaDataObjectHandleReqVO reqVO){
        MetaDataObject metaDataObject = new MetaDataObject();

        // Copies matching-name properties from the request onto a fresh entity; the service then
        // receives the populated entity.
        BeanUtils.copyProperties(reqVO, metaDataObject);

        metadataObjectService.add(metaDataObject);

        MetaDataObjectHandleRespVO respVO = new MetaDataObjectHandleRespVO();

        // Read back after add, so values the service sets on the entity reach the caller.
        BeanUtils.copyProperties(metaDataObject, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除元数据对象")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id){

        metadataObjectService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新元数据对象")
    @PutMapping
    public R<MetaDataObjectHandleRespVO> update(@RequestBody MetaDataObjectHandleReqVO reqVO){

        // The record is found by metadataId, the key this request type exposes, rather than by an
        // id property.
        MetaDataObject metaDataObject = metadataObjectService.findById(reqVO.getMetadataId());

        // With no null check before it, a missing record makes Spring's copyProperties reject the
        // null target with IllegalArgumentException; otherwise every request property, null ones
        // included, overwrites the entity.
        BeanUtils.copyProperties(reqVO, metaDataObject);

        metadataObjectService.updateData(metaDataObject);

        MetaDataObjectHandleRespVO respVO = new MetaDataObjectHandleRespVO();

        BeanUtils.copyProperties(metaDataObject, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("查询元数据对象分页数据")
    @GetMapping
    public R<IPage<MetaDataObject>> findListByPage(MetaDataObjectPageReqVO reqVo){

        // Raw cast so the page from reqVo.page() fits the service's IPage<MetaDataObject>
        // parameter.
        IPage<MetaDataObject> page = (IPage) reqVo.page();

        MetaDataObjectPageBO metaDataObjectPageBO = new MetaDataObjectPageBO();

        // Copies filter values by matching property names into the business object passed
        // alongside the page.
        BeanUtils.copyProperties(reqVo, metaDataObjectPageBO);

        return R.ok(metadataObjectService.findListByPage(page, metaDataObjectPageBO));
    }

    @ApiOperation("id查询元数据对象")
    @GetMapping("{id}")
    public R<MetaDataObject> findById(@PathVariable Long id){
        return R.ok(metadataObjectService.findById(id));
    }

}
