/*
 * Serves REST endpoints under /rule to create, update, delete, page and look up rules, to find
 * rules by role ids or by user, and to bind, unbind and list a rule's roles. Most handlers pass
 * their arguments straight to the injected IRuleService and wrap its result in R.ok. The update
 * handler also reads the row through the service's base mapper, both before and after delegating.
 * Where the service needs a BO, the request VO is turned into one by Spring BeanUtils property
 * copying.
 */
package com.calnelor.tenant.data.auth.rule.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.RuleBO;
import com.calnelor.tenant.data.auth.bo.RulePageQueryBO;
import com.calnelor.tenant.data.auth.bo.UserRuleBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.dto.RoleDTO;
import com.calnelor.tenant.data.auth.dto.RuleDTO;
import com.calnelor.tenant.data.auth.entity.Rule;
import com.calnelor.tenant.data.auth.rel.controller.vo.RuleRoleRelVO;
import com.calnelor.tenant.data.auth.rule.controller.vo.RoleRuleReqVO;
import com.calnelor.tenant.data.auth.rule.controller.vo.RuleHandleRespVO;
import com.calnelor.tenant.data.auth.rule.controller.vo.RulePageReqVO;
import com.calnelor.tenant.data.auth.service.IRuleService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 规则管理
 */
@Api(tags = "规则管理")
@RestController
@RequestMapping("/rule")
public class RuleController {

    private static final Logger log = LoggerFactory.getLogger(RuleController.class);
    @Resource
    private IRuleService ruleService;

    /**
     * 新增对象
     *
     * @param ruleDTO 新增字段
     * @return Response<T>
     */
    @ApiOperation("新增")
    @PostMapping
    public R<Boolean> add(@RequestBody RuleDTO ruleDTO) {
        // The DTO goes to the service unchanged and its boolean result is returned as the payload.
        return R.ok(ruleService.createRule(ruleDTO));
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
        ruleService.delete(id);
        return R.ok();
    }

    /**
     * 修改对象
     *
     * @param ruleDTO 修改字段
     * @return Response<T>
     */
    @ApiOperation("更新")
    @PutMapping
    public R<RuleHandleRespVO> update(@RequestBody RuleDTO ruleDTO) {
        // Reads the stored rule by ruleId straight from the base mapper; Assert.notNull throws
        // IllegalArgumentException when it is absent, so updateData is never called for a missing
        // rule.
        Rule ruleEntity = ruleService.getBaseMapper().selectById(ruleDTO.getRuleId());
        Assert.notNull(ruleEntity, "未找到有效的更新数据");
        ruleService.updateData(ruleDTO);
        RuleHandleRespVO respVO = new RuleHandleRespVO();
        // The response is copied from ruleEntity as read again after updateData ran. It shows
        // the stored values after this call.
        ruleEntity = ruleService.getBaseMapper().selectById(ruleDTO.getRuleId());
        // Spring's copyProperties rejects a null source, so a rule removed between the two reads
        // makes this line throw instead of returning an empty response.
        BeanUtils.copyProperties(ruleEntity, respVO);
        return R.ok(respVO);
    }

    /**
     * 列表分页查询
     *
     * @param reqVo 查询字段
     * @return Response<T>
     */
    @ApiOperation("查询分页数据")
    @GetMapping
    public R<IPage<Rule>> findListByPage(RulePageReqVO reqVo) {
        // Only properties whose names match in RulePageQueryBO are copied from the request; paging
        // is passed separately through reqVo.page().
        RulePageQueryBO pageQueryBo = new RulePageQueryBO();
        BeanUtils.copyProperties(reqVo, pageQueryBo);
        return R.ok(ruleService.findListByPage(reqVo.page(), pageQueryBo));
    }

    /**
     * 实体id查询
     *
     * @param id 实体id
     * @return Response<T>
     */
    @ApiOperation("id查询查询详情")
    @GetMapping("{id}")
    public R<RuleBO> findRuleDetailById(@PathVariable("id") Long id) {
        return R.ok(ruleService.findById(id));
    }

    /**
     * 根据用户id和角色下的规则
     *
     * @param reqVO 查询字段
     * @return Response<T>
     */
    @ApiOperation("根据roleIds查询对应的规则")
    @PostMapping("byRoleIds")
    public R<List<RuleBO>> findByRoleIds(@RequestBody RoleRuleReqVO reqVO) {
        // Role ids and login id from the body are passed on as two separate arguments.
        return R.ok(ruleService.findByRoleIds(reqVO.getRoleIds(), reqVO.getLoginId()));
    }

    @ApiOperation("根据roleIds查询对应的规则")
    @PostMapping("/user/")
    public R<List<RuleDTO>> findByUser(@RequestBody RoleRuleReqVO reqVO) {
        // Unlike findByRoleIds, the whole request is copied into a UserRuleBO by matching property
        // names, so only fields present on both types reach the service.
        UserRuleBO userRuleBO = new UserRuleBO();
        BeanUtils.copyProperties(reqVO, userRuleBO);
        return R.ok(ruleService.findUserRuleByRoles(userRuleBO));
    }

    @ApiOperation("分配角色")
    @PostMapping("role/rel")
    public R<Boolean> relRole(@RequestBody RuleRoleRelVO relVO) {
        // Rule id and role list go to the service exactly as sent; a body without roles leaves
        // that field null.
        return R.ok(ruleService.relRole(relVO.getRuleId(), relVO.getRoles()));
    }

    @ApiOperation("解绑角色")
    @PostMapping("role/unbind")
    public R<Boolean> unbindRole(@RequestBody RuleRoleRelVO relVO) {
        // Takes the same two arguments as relRole and routes them to unbindRole instead.
        return R.ok(ruleService.unbindRole(relVO.getRuleId(), relVO.getRoles()));
    }

    @ApiOperation("获取规则已绑定的角色列表")
    @GetMapping(value = "{ruleId}/roles")
    public R<IPage<RoleDTO>> getRuleBindedRoles(@PathVariable("ruleId") String ruleId,
        @RequestParam(value = "searchKey", required = false) String searchKey,
        @RequestParam(value = "page", required = false, defaultValue = "1") Integer page,
        @RequestParam(value = "row", required = false, defaultValue = "20") Integer row) {

        // page and row default to 1 and 20 when omitted and searchKey is null when absent; none is
        // range-checked here, so a page of 0 or a negative row reaches the service unchanged.
        return R.ok(ruleService.getRuleBindedRoles(ruleId, searchKey, page, row));
    }
}
