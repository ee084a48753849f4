/*
 * REST endpoints under /rule/sql/field/condition that create, delete, update, page and fetch
 * RuleSqlFieldCondition records by handing them to IRuleSqlFieldConditionService. Request VOs are
 * turned into entities with BeanUtils.copyProperties, which matches properties by name, and
 * results go back wrapped in R. Update is the only path that loads and checks the stored record
 * first, while delete and the id lookup pass the id straight through.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldConditionPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleSqlFieldCondition;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldConditionHandleReqVO;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldConditionHandleRespVO;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldConditionPageReqVO;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldConditionService;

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

@Api(tags = "字段校验表")
@RestController
@RequestMapping("/rule/sql/field/condition")
public class RuleSqlFieldConditionController {

    private static final Logger log = LoggerFactory.getLogger(RuleSqlFieldConditionController.class);

    @Resource
    private IRuleSqlFieldConditionService ruleFieldConditionService;

    @ApiOperation(value = "新增字段校验表")
    @PostMapping
    public R<SqlFieldConditionHandleRespVO> add(@RequestBody SqlFieldConditionHandleReqVO reqVO) {
        RuleSqlFieldCondition sqlFieldCondition = new RuleSqlFieldCondition();
        BeanUtils.copyProperties(reqVO, sqlFieldCondition);
        ruleFieldConditionService.add(sqlFieldCondition);
        SqlFieldConditionHandleRespVO respVO = new SqlFieldConditionHandleRespVO();
        BeanUtils.copyProperties(sqlFieldCondition, respVO);
        return R.ok(respVO);
    }

    @ApiOperation(value = "删除字段校验表")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        ruleFieldConditionService.delete(id);
        return R.ok();
    }

    @ApiOperation(value = "更新字段校验表")
    @PutMapping
    public R<SqlFieldConditionHandleRespVO> update(@RequestBody SqlFieldConditionHandleReqVO reqVO) {
        RuleSqlFieldCondition sqlFieldCondition = ruleFieldConditionService.findById(reqVO.getId());
        // Assert.notNull throws IllegalArgumentException with this message when no record is
        // found.
        Assert.notNull(sqlFieldCondition, "未找到有效的更新数据");
        // Excludes "id" so the loaded key survives; copyProperties also copies nulls, so a
        // property left null in the request becomes null on the stored entity.
        BeanUtils.copyProperties(reqVO, sqlFieldCondition, "id");
        ruleFieldConditionService.updateData(sqlFieldCondition);
        SqlFieldConditionHandleRespVO respVO = new SqlFieldConditionHandleRespVO();
        BeanUtils.copyProperties(sqlFieldCondition, respVO);
        return R.ok(respVO);
    }

    @ApiOperation(value = "查询字段校验表分页数据")
    @GetMapping
    public R<IPage<RuleSqlFieldCondition>> findListByPage(SqlFieldConditionPageReqVO reqVO) {
        // Raw cast of whatever page() builds from the paging fields; the generic type is not
        // checked at runtime.
        IPage<RuleSqlFieldCondition> page = (IPage) reqVO.page();
        SqlFieldConditionPageBO sqlFieldConditionPageBO = new SqlFieldConditionPageBO();
        // Filter fields are copied by name into the BO, so only request properties with a matching
        // BO property take effect.
        BeanUtils.copyProperties(reqVO, sqlFieldConditionPageBO);
        return R.ok(ruleFieldConditionService.findListByPage(page, sqlFieldConditionPageBO));
    }

    @ApiOperation(value = "id查询字段校验表")
    @GetMapping("{id}")
    public R findById(@PathVariable Long id) {
        return R.ok(ruleFieldConditionService.findById(id));
    }
}
