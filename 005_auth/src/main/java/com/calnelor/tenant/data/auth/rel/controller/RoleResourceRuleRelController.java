/*
 * Exposes REST endpoints under /role/resource/rule/rel to create, update, delete, page and fetch
 * role-resource-rule relation records. Each handler converts between request or response view
 * objects and the RoleResourceRuleRel entity by Spring BeanUtils property copying. It then
 * delegates storage to the injected service and wraps the outcome in R.ok. The service field is
 * the only state the handlers share.
 */
package com.calnelor.tenant.data.auth.rel.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.calnelor.tenant.data.auth.bo.rel.RoleResourceRulePageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RoleResourceRuleRel;
import com.calnelor.tenant.data.auth.rel.controller.vo.RoleResourceRulePageReqVO;
import com.calnelor.tenant.data.auth.rel.controller.vo.RoleResourceRuleRelReqVO;
import com.calnelor.tenant.data.auth.rel.controller.vo.RoleResourceRuleRelRespVO;
import com.calnelor.tenant.data.auth.service.IRoleResourceRuleRelService;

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
 * @Description: 角色资源数据规则关系管理
 */
@Api(tags = "角色资源数据规则关系")
@RestController
@RequestMapping("/role/resource/rule/rel")
public class RoleResourceRuleRelController {

    private static final Logger log = LoggerFactory.getLogger(RoleResourceRuleRelController.class);
    @Resource
    private IRoleResourceRuleRelService roleResourceRuleRelService;

    /**
     * 新增对象
     *
     * @param reqVO 新增字段
     * @return Response<T>
     */
    @ApiOperation("新增")
    @PostMapping
    public R<RoleResourceRuleRelRespVO> add(@RequestBody RoleResourceRuleRelReqVO reqVO) {
        // Request fields are copied onto a fresh entity by matching property names; entity
        // properties with no counterpart in the request VO keep their defaults.
        RoleResourceRuleRel roleResourceRuleRel = new RoleResourceRuleRel();
        BeanUtils.copyProperties(reqVO, roleResourceRuleRel);
        roleResourceRuleRelService.add(roleResourceRuleRel);
        // The response is built from the same entity instance after add returns, so any value the
        // service sets on that instance during add shows up in the response.
        RoleResourceRuleRelRespVO respVO = new RoleResourceRuleRelRespVO();
        BeanUtils.copyProperties(roleResourceRuleRel, respVO);
        return R.ok(respVO);
    }

    /**
     * 删除对象
     *
     * @param id
     * @return Response<T>
     */
    @ApiOperation("删除")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        roleResourceRuleRelService.delete(id);
        return R.ok();
    }

    /**
     * 删除对象
     *
     * @param roleId
     * @return Response<T>
     */
    @ApiOperation("根据角色id删除")
    @DeleteMapping("roleId/{roleId}")
    public R<Void> deleteByRoleId(@PathVariable("roleId") Long roleId) {
        // Goes past the service to the MyBatis-Plus base mapper with a lambda equality condition
        // on roleId, so every relation row of that role is removed in one statement; the deleted
        // count is ignored and R.ok is returned even when no row matched.
        roleResourceRuleRelService.getBaseMapper().delete(Wrappers.<RoleResourceRuleRel>lambdaQuery().eq(RoleResourceRuleRel::getRoleId, roleId));
        return R.ok();
    }

    /**
     * 修改对象
     *
     * @param reqVO 修改字段
     * @return Response<T>
     */
    @ApiOperation("更新")
    @PutMapping
    public R<RoleResourceRuleRelRespVO> update(@RequestBody RoleResourceRuleRelReqVO reqVO) {
        // The row is loaded by relId from the body; Assert.notNull throws IllegalArgumentException
        // when nothing is found, so updateData is never reached for an unknown id.
        RoleResourceRuleRel roleResourceRuleRel = roleResourceRuleRelService.findById(reqVO.getRelId());
        Assert.notNull(roleResourceRuleRel, "未找到有效的更新数据");
        // The third argument makes BeanUtils skip a property named "id"; every other matching
        // property, including nulls sent in the request, overwrites the loaded value.
        BeanUtils.copyProperties(reqVO, roleResourceRuleRel, "id");
        roleResourceRuleRelService.updateData(roleResourceRuleRel);
        RoleResourceRuleRelRespVO respVO = new RoleResourceRuleRelRespVO();
        BeanUtils.copyProperties(roleResourceRuleRel, respVO);
        return R.ok(respVO);
    }

    /**
     * 列表分页查询
     *
     * @param reqVO 查询字段
     * @return Response<T>
     */
    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<RoleResourceRuleRel>> findListByPage(RoleResourceRulePageReqVO reqVO) {
        // Paging comes from reqVO.page(); the BO passed alongside is newly constructed and takes
        // no values from reqVO.
        IPage<RoleResourceRuleRel> page = reqVO.page();
        RoleResourceRulePageBO roleResourceRulePageBO = new RoleResourceRulePageBO();
        return R.ok(roleResourceRuleRelService.findListByPage(page, roleResourceRulePageBO));
    }

    /**
     * 实体id查询
     *
     * @param id 实体id
     * @return Response<T>
     */
    @ApiOperation("id查询")
    @GetMapping("{id}")
    public R<RoleResourceRuleRel> findById(@PathVariable Long id) {
        // Whatever the service returns is wrapped directly, with no existence check as in update.
        return R.ok(roleResourceRuleRelService.findById(id));
    }
}
