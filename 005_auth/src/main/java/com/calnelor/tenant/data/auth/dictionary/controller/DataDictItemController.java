/*
 * Serves REST endpoints under /data/dict/item for the entries of a data dictionary: create,
 * delete, update, paged query and lookup by id, each delegated to IDataDictItemService. Each
 * request is checked against the Create or Update validation group and copied into a DataDictItem
 * entity with BeanUtils. The entity is passed to the service and copied back into
 * DataDictItemHandleRespVO inside R. Update and findById both read the stored item first and stop
 * when none exists.
 */
package com.calnelor.tenant.data.auth.dictionary.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.common.ValidatedGroup;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictItemBO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictItemHandleReqVO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictItemHandleRespVO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictItemPageReqVO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDictItem;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictItemService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.util.Assert;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据字典项(DataDictItem)表控制层
 *
 */
@Api(tags = "数据字典")
@RestController
@RequestMapping("/data/dict/item")
public class DataDictItemController {

    private static final Logger log = LoggerFactory.getLogger(DataDictItemController.class);
    /**
     * 服务对象
     */
    private final IDataDictItemService dataDictItemService;

    /**
     * Spring injects the service through this constructor, so the field can be final and is set
     * before any request is handled.
     */
    public DataDictItemController(IDataDictItemService dataDictItemService) {
        this.dataDictItemService = dataDictItemService;
    }

    /**
     * 新增
     *
     * @param reqVo 实体对象
     * @return 新增结果
     */
    @ApiOperation(value = "新增")
    @PostMapping
    public R<DataDictItemHandleRespVO> add(@Validated(ValidatedGroup.Create.class) @RequestBody DataDictItemHandleReqVO reqVo) {
        DataDictItem dataDictItem = new DataDictItem();
        // Copies matching properties, including dictId, which links the new item to its parent
        // dictionary. The Create group requires dictId to be non-null and at least 0.
        BeanUtils.copyProperties(reqVo, dataDictItem);
        this.dataDictItemService.add(dataDictItem);
        DataDictItemHandleRespVO respVO = new DataDictItemHandleRespVO();
        // The response is built from the entity after add, so values the service assigns during
        // the call show up in it.
        BeanUtils.copyProperties(dataDictItem, respVO);
        return R.ok(respVO);
    }

    /**
     * 删除
     *
     * @param id paramRequest
     * @return 修改结果
     */
    @ApiOperation(value = "删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // Answers success whenever the service returns without throwing.
        this.dataDictItemService.delete(id);
        return R.ok();
    }


    /**
     * 更新
     *
     * @param reqVo reqVO
     * @return 修改结果
     */
    @ApiOperation(value = "更新")
    @PutMapping
    public R<DataDictItemHandleRespVO> update(@Validated(ValidatedGroup.Update.class) @RequestBody DataDictItemHandleReqVO reqVo) {
        DataDictItem dataDictItem = this.dataDictItemService.findById(reqVo.getId());
        // For a missing item, Assert.notNull throws IllegalArgumentException with this message
        // before anything changes.
        Assert.notNull(dataDictItem, "未找到有效的更新数据");
        // Excluding id keeps the stored primary key. Nulls in the request, such as an omitted
        // status or dictItemDefault, overwrite the stored values.
        BeanUtils.copyProperties(reqVo, dataDictItem, "id");

        this.dataDictItemService.updateData(dataDictItem);
        DataDictItemHandleRespVO respVO = new DataDictItemHandleRespVO();
        BeanUtils.copyProperties(dataDictItem, respVO);
        return R.ok(respVO);
    }

    /**
     * 查询分页数据
     *
     * @param reqVo 分页对象
     * @return 查询结果
     */
    @ApiOperation(value = "查询分页数据")
    @GetMapping
    public R<IPage<DataDictItem>> findListByPage(DataDictItemPageReqVO reqVo) {
        DataDictItemBO dataDictItemBO = new DataDictItemBO();
        // Filter fields bound from the query string go into DataDictItemBO. reqVo.page() provides
        // the page object that the service returns filled.
        BeanUtils.copyProperties(reqVo, dataDictItemBO);
        IPage<DataDictItem> dataDictItemPage = this.dataDictItemService.findListByPage(reqVo.<IPage<DataDictItem>>page(), dataDictItemBO);
        return R.ok(dataDictItemPage);
    }

    /**
     * id查询
     *
     * @param id 参数
     * @return 查询结果
     */
    @ApiOperation(value = "id查询")
    @GetMapping("{id}")
    public R<DataDictItemHandleRespVO> findById(@PathVariable Long id) {
        DataDictItem dataDictItem = this.dataDictItemService.findById(id);
        // Unlike DataDictController.findById, a missing item gives R.failed with the message 无数据
        // rather than R.ok with a null body.
        if (dataDictItem == null) return R.failed("无数据");
        DataDictItemHandleRespVO respVO = new DataDictItemHandleRespVO();
        // Only properties that the response VO has setters for are copied, so entity fields
        // without a matching name are not returned.
        BeanUtils.copyProperties(dataDictItem, respVO);
        return R.ok(respVO);
    }
}
