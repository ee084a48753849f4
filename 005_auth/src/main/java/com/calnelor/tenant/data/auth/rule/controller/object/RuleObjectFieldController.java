/*
 * Exposes REST endpoints under /rule/object/field that create, delete, update, page through and
 * fetch single rule field records, delegating all storage to IRuleObjectFieldService. Requests
 * arrive as ObjectFieldHandleReqVO or ObjectFieldPageReqVO and are copied by matching property
 * names into RuleObjectField or ObjectFieldPageBO before the service call. Every endpoint wraps
 * its result in R.ok. Update must first load the existing record, so it needs a valid id in the
 * body.
 */
package com.calnelor.tenant.data.auth.rule.controller.object;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.object.ObjectFieldPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleObjectField;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.ObjectFieldHandleReqVO;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.ObjectFieldHandleRespVO;
import com.calnelor.tenant.data.auth.rule.controller.object.vo.ObjectFieldPageReqVO;
import com.calnelor.tenant.data.auth.service.IRuleObjectFieldService;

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
 * Object数据规则明细
 *
 */
@Api(tags = "Object数据规则明细")
@RestController
@RequestMapping("/rule/object/field")
public class RuleObjectFieldController {

    private static final Logger log = LoggerFactory.getLogger(RuleObjectFieldController.class);

    @Resource
    private IRuleObjectFieldService ruleObjectFieldService;

    @ApiOperation(value = "新增数据规则明细")
    @PostMapping
    public R<ObjectFieldHandleRespVO> add(@RequestBody ObjectFieldHandleReqVO reqVO) {
        // Add builds a fresh entity, so any property the request lacks stays at the entity's
        // default.
        RuleObjectField objectField = new RuleObjectField();
        BeanUtils.copyProperties(reqVO, objectField);
        ruleObjectFieldService.add(objectField);
        ObjectFieldHandleRespVO respVO = new ObjectFieldHandleRespVO();
        // Copies the entity back after the service call, so the response reflects any values the
        // service set on it.
        BeanUtils.copyProperties(objectField, respVO);
        return R.ok(respVO);
    }

    @ApiOperation(value = "删除数据规则明细")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        ruleObjectFieldService.delete(id);
        return R.ok();
    }

    @ApiOperation(value = "更新数据规则明细")
    @PutMapping
    public R<RuleObjectField> update(@RequestBody ObjectFieldHandleReqVO reqVO) {
        RuleObjectField objectField = ruleObjectFieldService.findById(reqVO.getId());
        // A missing record raises IllegalArgumentException with this message, so no update is
        // attempted for an unknown or null id.
        Assert.notNull(objectField, "未找到有效的更新数据");
        // Excluding "id" keeps the loaded record's key, while every other same-named property
        // overwrites the stored value, nulls included.
        BeanUtils.copyProperties(reqVO, objectField, "id");
        ruleObjectFieldService.updateData(objectField);
        ObjectFieldHandleRespVO respVO = new ObjectFieldHandleRespVO();
        BeanUtils.copyProperties(objectField, respVO);
        return R.ok(objectField);
    }

    @ApiOperation(value = "查询数据规则明细分页数据")
    @GetMapping
    public R<IPage<RuleObjectField>> findListByPage(ObjectFieldPageReqVO reqVO) {
        // The request object builds the page (number and size) itself, and the remaining filter
        // fields are then copied by name into the business object.
        IPage<RuleObjectField> page = reqVO.page();
        ObjectFieldPageBO objectFieldPageBO = new ObjectFieldPageBO();
        BeanUtils.copyProperties(reqVO, objectFieldPageBO);
        return R.ok(ruleObjectFieldService.findListByPage(page, objectFieldPageBO));
    }

    @ApiOperation(value = "id查询数据规则明细")
    @GetMapping("{id}")
    public R<RuleObjectField> findById(@PathVariable Long id) {
        // Returns the service result unchanged, without the null check that update applies.
        return R.ok(ruleObjectFieldService.findById(id));
    }

}
