/*
 * Serves REST endpoints under /rule/condition to create, update, delete, page and fetch rule
 * condition groups, and to list the condition groups of one rule. Handlers map
 * ConditionHandleReqVO onto the RuleCondition entity and back into ConditionHandleRespVO with
 * Spring BeanUtils. Storage is delegated to the injected IRuleConditionService, and results are
 * wrapped in R.ok. The service is the only state the handlers share.
 */
package com.calnelor.tenant.data.auth.rule.controller.condition;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.RuleConditionBO;
import com.calnelor.tenant.data.auth.bo.condition.ConditionPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleCondition;
import com.calnelor.tenant.data.auth.rule.controller.condition.vo.ConditionHandleReqVO;
import com.calnelor.tenant.data.auth.rule.controller.condition.vo.ConditionHandleRespVO;
import com.calnelor.tenant.data.auth.rule.controller.condition.vo.ConditionPageReqVO;
import com.calnelor.tenant.data.auth.service.IRuleConditionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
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
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 规则条件组管理
 */
@Api(tags = "规则条件组")
@RestController
@RequestMapping("/rule/condition")
public class RuleConditionController {

    private static final Logger log = LoggerFactory.getLogger(RuleConditionController.class);
    @Resource
    private IRuleConditionService ruleConditionService;

    /**
     * 新增对象
     *
     * @param reqVO 新增字段
     * @return Response<T>
     */
    @ApiOperation("新增规则条件组")
    @PostMapping
    public R<ConditionHandleRespVO> add(@RequestBody ConditionHandleReqVO reqVO) {
        RuleCondition ruleCondition = new RuleCondition();
        // Fields are copied by matching property names onto a fresh entity; unmatched entity
        // properties keep their defaults.
        BeanUtils.copyProperties(reqVO, ruleCondition);
        ruleConditionService.add(ruleCondition);
        ConditionHandleRespVO respVO = new ConditionHandleRespVO();
        // Copied from the same instance after add returns, so any value the service sets on it
        // during add appears in the response.
        BeanUtils.copyProperties(ruleCondition, respVO);
        return R.ok(respVO);
    }

    /**
     * 删除对象
     *
     * @param id 实体id
     * @return Response<T>
     */
    @ApiOperation("删除规则条件组")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        ruleConditionService.delete(id);
        return R.ok();
    }

    /**
     * 修改对象
     *
     * @param reqVO 修改字段
     * @return Response<T>
     */
    @ApiOperation("更新规则条件组")
    @PutMapping
    public R<ConditionHandleRespVO> update(@RequestBody ConditionHandleReqVO reqVO) {
        // Loaded by conditionId; Assert.notNull throws IllegalArgumentException when absent,
        // stopping before any update.
        RuleCondition ruleCondition = ruleConditionService.findById(reqVO.getConditionId());
        Assert.notNull(ruleCondition, "未找到有效的更新数据");
        // No property is excluded here, unlike the relation controller's update, so every matching
        // request property, nulls included, overwrites the loaded entity before updateData runs.
        BeanUtils.copyProperties(reqVO, ruleCondition);
        ruleConditionService.updateData(ruleCondition);
        ConditionHandleRespVO respVO = new ConditionHandleRespVO();
        BeanUtils.copyProperties(ruleCondition, respVO);
        return R.ok(respVO);
    }

    /**
     * 列表分页查询
     *
     * @param reqVO 查询字段
     * @return Response<T>
     */
    @ApiOperation("查询规则条件组分页数据")
    @ApiImplicitParams({@ApiImplicitParam(name = "page", value = "页码"),
        @ApiImplicitParam(name = "pageCount", value = "每页条数")})
    @GetMapping
    public R<IPage<RuleCondition>> findListByPage(ConditionPageReqVO reqVO) {
        // Paging comes from reqVO.page(); the ConditionPageBO is new and takes nothing from the
        // request, while the ApiImplicitParams above only describe page and pageCount for the
        // generated API docs.
        IPage<RuleCondition> page = reqVO.page();
        ConditionPageBO conditionPageBO = new ConditionPageBO();
        return R.ok(ruleConditionService.findListByPage(page, conditionPageBO));
    }

    /**
     * 实体id查询
     *
     * @param id 实体id
     * @return Response<T>
     */
    @ApiOperation("id查询规则条件组")
    @GetMapping("{id}")
    public R<RuleCondition> findById(@PathVariable("id") Long id) {
        // The service result is wrapped as is, with no existence check as in update.
        return R.ok(ruleConditionService.findById(id));
    }

    /**
     * 规则id查询
     *
     * @param ruleId 规则id
     * @return Response<T>
     */
    @ApiOperation("ruleId查询规则条件组")
    @GetMapping("/ruleId/{ruleId}")
    public R<List<RuleConditionBO>> findByRuleId(@PathVariable("ruleId") Long ruleId) {
        // Asks the service for RuleConditionBO objects through findAllInfoByRuleId rather than
        // plain entities, and returns the list exactly as the service gives it.
        List<RuleConditionBO> ruleConditionBOS = ruleConditionService.findAllInfoByRuleId(ruleId);
        return R.ok(ruleConditionBOS);
    }
}
