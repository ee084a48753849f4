/*
 * Exposes create, delete, update, paged list and single fetch for role-to-resource links under
 * /role/resource/rel. Every handler delegates once to IRoleResourceRelService and wraps the
 * outcome in R.ok. It returns the request body for add and update and only an empty success for
 * delete.
 */
package com.calnelor.tenant.data.auth.rel.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.RoleResourceRelBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RoleResourceRel;
import com.calnelor.tenant.data.auth.rel.controller.vo.RoleResourceRelPageReqVO;
import com.calnelor.tenant.data.auth.service.IRoleResourceRelService;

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
 * 角色资源码关系 前端控制器
 * </p>
 *
 */
@Api(tags = "角色资源码关系控制")
@RestController
@RequestMapping("/role/resource/rel")
public class RoleResourceRelController {

    private static final Logger log = LoggerFactory.getLogger(RoleResourceRelController.class);

    @Resource
    private IRoleResourceRelService roleResourceRelService;

    @ApiOperation("新增")
    @PostMapping
    public R<RoleResourceRel> add(@RequestBody RoleResourceRel roleResourceRel) {
        roleResourceRelService.add(roleResourceRel);
        // The response echoes the object handed to add, including anything the service set on it
        // during the call.
        return R.ok(roleResourceRel);
    }

    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // R.ok() is reached only if the service call returns normally; an exception skips it.
        roleResourceRelService.delete(id);
        return R.ok();
    }

    @ApiOperation("更新")
    @PutMapping
    public R<RoleResourceRel> update(@RequestBody RoleResourceRel roleResourceRel) {
        roleResourceRelService.updateData(roleResourceRel);
        return R.ok(roleResourceRel);
    }

    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<RoleResourceRel>> findListByPage(RoleResourceRelPageReqVO reqVO) {
        // page() on the bound request object builds the IPage that is passed to the service.
        IPage<RoleResourceRel> page = reqVO.page();
        // No request fields are copied into this BO, so the listing is unfiltered apart from
        // paging.
        RoleResourceRelBO roleResourceRelBO = new RoleResourceRelBO();
        return R.ok(roleResourceRelService.findListByPage(page,roleResourceRelBO));
    }

    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R<RoleResourceRel> findById(@PathVariable Long id) {
        // Whatever findById returns is wrapped without a null check.
        return R.ok(roleResourceRelService.findById(id));
    }


}
