/*
 * Exposes REST endpoints under /data/dict to create, delete, update, page through and look up data
 * dictionary records by id or by key, handing storage to IDataDictService. Each request VO is
 * validated against a ValidatedGroup and copied into a DataDict entity with BeanUtils. The entity
 * then goes to the service and is copied back into a response VO wrapped in R. An update reads the
 * stored record first and only goes on when findById returns one.
 */
package com.calnelor.tenant.data.auth.dictionary.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.common.ValidatedGroup;
import com.calnelor.tenant.data.auth.dictionary.bo.DataDictBO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictHandleReqVO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictHandleRespVO;
import com.calnelor.tenant.data.auth.dictionary.controller.vo.DataDictPageReqVO;
import com.calnelor.tenant.data.auth.dictionary.entity.DataDict;
import com.calnelor.tenant.data.auth.dictionary.service.IDataDictService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.annotation.Resource;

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
 * 数据字典主表(DataDict)表控制层
 *
 */
@Validated
@Api(tags = "数据字典主表")
@RestController
@RequestMapping("/data/dict")
public class DataDictController {

    private static final Logger log = LoggerFactory.getLogger(DataDictController.class);

    /**
     * 服务对象
     */
    @Resource
    private IDataDictService dataDictService;

    /**
     * 新增数据字典主表
     *
     * @param reqVO 实体对象
     * @return 新增结果
     */
    @ApiOperation(value = "新增数据字典主表")
    @PostMapping
    public R<DataDictHandleRespVO> add(@Validated(ValidatedGroup.Create.class) @RequestBody DataDictHandleReqVO reqVO) {
        DataDict dataDict = new DataDict();
        // Only properties whose names and types match between DataDictHandleReqVO and DataDict are
        // copied. Any id the client sends is copied too, since the Create group puts no check on
        // it.
        BeanUtils.copyProperties(reqVO, dataDict);
        this.dataDictService.add(dataDict);
        DataDictHandleRespVO respVO = new DataDictHandleRespVO();
        // Copying from the entity after the service call means values the service set on it during
        // add appear in the response.
        BeanUtils.copyProperties(dataDict, respVO);
        return R.ok(respVO);
    }

    /**
     * 删除数据字典主表
     *
     * @param id paramRequest
     * @return 修改结果
     */
    @ApiOperation(value = "删除数据字典主表")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // Returns success whenever the service call returns normally; what happens for an unknown
        // id is decided inside the service.
        this.dataDictService.delete(id);
        return R.ok();
    }


    /**
     * 更新数据字典主表
     *
     * @param reqVO reqVO
     * @return 修改结果
     */
    @ApiOperation(value = "更新数据字典主表")
    @PutMapping
    public R<DataDictHandleRespVO> update(@Validated(ValidatedGroup.Update.class) @RequestBody DataDictHandleReqVO reqVO) {
        DataDict dataDict = this.dataDictService.findById(reqVO.getId());
        // When no record has the given id, Assert.notNull throws IllegalArgumentException with
        // this message, so nothing is written.
        Assert.notNull(dataDict, "未找到有效的数据字典");
        // Excluding id keeps the stored primary key. Every other matching property is overwritten,
        // nulls included, so an omitted comment clears the stored comment.
        BeanUtils.copyProperties(reqVO, dataDict, "id");
        this.dataDictService.updateData(dataDict);
        DataDictHandleRespVO respVO = new DataDictHandleRespVO();
        BeanUtils.copyProperties(dataDict, respVO);
        return R.ok(respVO);
    }

    /**
     * 查询数据字典主表分页数据
     *
     * @param reqVo 分页对象
     * @return 查询结果
     */
    @ApiOperation(value = "查询数据字典主表分页数据")
    @GetMapping
    public R<IPage<DataDict>> findListByPage(@ApiParam("pageReqVo") DataDictPageReqVO reqVo) {
        DataDictBO dictBo = new DataDictBO();
        // Query parameters bound into the page request are copied into DataDictBO as filter
        // criteria. reqVo.page() supplies the paging object that the service returns filled.
        BeanUtils.copyProperties(reqVo, dictBo);
        IPage<DataDict> page = this.dataDictService.findListByPage(reqVo.<IPage<DataDict>>page(), dictBo);
        return R.ok(page);
    }

    /**
     * id查询数据字典主表
     *
     * @param id 参数
     * @return 查询结果
     */
    @ApiOperation(value = "id查询数据字典主表")
    @GetMapping("{id}")
    public R<DataDict> findById(@PathVariable Long id) {
        // A missing id still yields R.ok with a null body, unlike DataDictItemController.findById,
        // which answers R.failed.
        return R.ok(this.dataDictService.findById(id));
    }

    /**
     * 按Key查询数据字典主表
     *
     * @param key 参数
     * @return 查询结果
     */
    @ApiOperation(value = "按Key查询数据字典主表")
    @GetMapping("/key/{key}")
    public R<DataDict> findByKey(@PathVariable String key) {
        // The key comes from the path and is matched against dictKey; a null result is also
        // wrapped in R.ok.
        return R.ok(this.dataDictService.findByDictKey(key));
    }

}
