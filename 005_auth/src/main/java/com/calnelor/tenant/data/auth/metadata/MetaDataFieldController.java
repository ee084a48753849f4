/*
 * Exposes create, delete, update, paged search and lookup by id for metadata field records under
 * /meta/data/field, each delegating to the injected field service. Write requests arrive as a
 * request VO, are copied property by property onto the entity, passed to the service, and copied
 * back into a response VO; reads return the entity itself wrapped in R.
 */
package com.calnelor.tenant.data.auth.metadata;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.metadata.MetaDataFieldPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.MetaDataField;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataFieldHandleReqVO;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataFieldHandleRespVO;
import com.calnelor.tenant.data.auth.metadata.vo.MetaDataFieldPageReqVO;
import com.calnelor.tenant.data.auth.service.IMetaDataFieldService;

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
 * 元数据字段定义
 * </p>
 *
 */
@Api(tags ="元数据字段")
@RestController
@RequestMapping("/meta/data/field")
public class MetaDataFieldController {

    private static final Logger log = LoggerFactory.getLogger(MetaDataFieldController.class);

    @Resource
    private IMetaDataFieldService metadataFieldService;

    @ApiOperation("新增")
    @PostMapping
    public R<MetaDataFieldHandleRespVO> add(@RequestBody MetaDataFieldHandleReqVO reqVO){

        MetaDataField metaDataField = new MetaDataField();

        // copyProperties copies every property whose name and type match on both sides; request
        // properties with no counterpart on the entity are ignored.
        BeanUtils.copyProperties(reqVO, metaDataField);

        metadataFieldService.add(metaDataField);

        MetaDataFieldHandleRespVO respVO = new MetaDataFieldHandleRespVO();

        // Copied after the service call, so any value the service writes onto the entity shows up
        // in the response.
        BeanUtils.copyProperties(metaDataField, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id){

        metadataFieldService.delete(id);

        return R.ok();
    }

    @ApiOperation("更新")
    @PutMapping
    public R<MetaDataFieldHandleRespVO> update(@RequestBody MetaDataFieldHandleReqVO reqVO){

        MetaDataField metaDataField = metadataFieldService.findById(reqVO.getId());

        // Assert.notNull throws IllegalArgumentException with this message when no record matches
        // the id, so nothing is updated.
        Assert.notNull(metaDataField, "未找到有效的更新数据");

        // Null properties in the request are copied too, so a field left out of the body
        // overwrites the stored value with null.
        BeanUtils.copyProperties(reqVO, metaDataField);

        metadataFieldService.updateData(metaDataField);

        MetaDataFieldHandleRespVO respVO = new MetaDataFieldHandleRespVO();

        BeanUtils.copyProperties(metaDataField, respVO);

        return R.ok(respVO);
    }

    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<MetaDataField>> findListByPage(MetaDataFieldPageReqVO reqVo){

        // The raw cast retypes whatever reqVo.page() returns so it fits the service's
        // IPage<MetaDataField> parameter.
        IPage<MetaDataField> page = (IPage) reqVo.page();

        MetaDataFieldPageBO metaDataFieldPageBO = new MetaDataFieldPageBO();

        BeanUtils.copyProperties(reqVo, metaDataFieldPageBO);

        return R.ok(metadataFieldService.findListByPage(page, metaDataFieldPageBO));
    }

    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R<MetaDataField> findById(@PathVariable Long id){
        return R.ok(metadataFieldService.findById(id));
    }


}
