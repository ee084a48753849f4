/*
 * Exposes create, delete, update, paged list and single fetch for resource-to-rule links under
 * /resource/rule/rel. Each handler makes one call to the injected IResourceRuleRelService and
 * wraps what comes back, or the request body itself, in R.ok. Any exception from the service
 * leaves the handler before R.ok is reached.
 */
package com.calnelor.tenant.data.auth.rel.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.rel.ResourceRuleRelPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.ResourceRuleRel;
import com.calnelor.tenant.data.auth.rel.controller.vo.ResourceRuleRelPageReqVO;
import com.calnelor.tenant.data.auth.service.IResourceRuleRelService;

import io.swagger.annotations.Api;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 资源数据关联关系 前端控制器
 * </p>
 *
 */
@Api(tags = "资源与数据规则关系")
@RestController
@RequestMapping("/resource/rule/rel")
public class ResourceRuleRelController {

    private static final Logger log = LoggerFactory.getLogger(ResourceRuleRelController.class);

    @Resource
    private IResourceRuleRelService resourceRuleRelService;

    @ApiOperation("新增")
    @PostMapping
    public R<ResourceRuleRel> add(@RequestBody ResourceRuleRel resourceRuleRel) {
        resourceRuleRelService.add(resourceRuleRel);
        // Returns the same object that was passed to add, so any value the service writes onto it
        // shows up in the response.
        return R.ok(resourceRuleRel);
    }

    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        resourceRuleRelService.delete(id);
        return R.ok();
    }

    @ApiOperation("更新")
    @PutMapping
    public R<ResourceRuleRel> update(@RequestBody ResourceRuleRel resourceRuleRel) {
        resourceRuleRelService.updateData(resourceRuleRel);
        return R.ok(resourceRuleRel);
    }

    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<ResourceRuleRel>> findListByPage(ResourceRuleRelPageReqVO reqVO) {
        // The paging parameters come from the request object, which is bound from the request
        // parameters, through its page() method.
        IPage<ResourceRuleRel> page = reqVO.page();
        // The filter object is created empty, so only paging reaches the service from this
        // request.
        ResourceRuleRelPageBO resourceRuleRelPageBO = new ResourceRuleRelPageBO();
        return R.ok(resourceRuleRelService.findListByPage(page,resourceRuleRelPageBO));
    }

    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        return R.ok(resourceRuleRelService.findById(id));
    }
}
