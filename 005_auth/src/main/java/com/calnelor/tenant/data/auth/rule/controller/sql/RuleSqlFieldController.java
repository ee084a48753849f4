/*
 * REST endpoints under /rule/sql/field that manage RuleSqlField detail records through
 * IRuleSqlFieldService, following the same shape as the condition controller. Create and update
 * convert request VOs to entities and back to response VOs with BeanUtils.copyProperties, paging
 * combines a page object with a filter BO, and results are wrapped in R.
 */
package com.calnelor.tenant.data.auth.rule.controller.sql;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.calnelor.tenant.data.auth.bo.sql.SqlFieldPageBO;
import com.calnelor.tenant.data.auth.common.R;
import com.calnelor.tenant.data.auth.entity.RuleSqlField;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldHandleReqVO;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldHandleRespVO;
import com.calnelor.tenant.data.auth.rule.controller.sql.vo.SqlFieldPageReqVO;
import com.calnelor.tenant.data.auth.service.IRuleSqlFieldService;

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

@Api(tags = "SQL数据规则明细")
@RestController
@RequestMapping("/rule/sql/field")
public class RuleSqlFieldController {

    private static final Logger log = LoggerFactory.getLogger(RuleSqlFieldController.class);

    @Resource
    private IRuleSqlFieldService ruleSqlFieldService;

    @ApiOperation(value = "新增数据规则明细")
    @PostMapping
    public R<SqlFieldHandleRespVO> add(@RequestBody SqlFieldHandleReqVO reqVO) {
        RuleSqlField sqlField = new RuleSqlField();
        BeanUtils.copyProperties(reqVO, sqlField);
        ruleSqlFieldService.add(sqlField);
        SqlFieldHandleRespVO respVO = new SqlFieldHandleRespVO();
        BeanUtils.copyProperties(sqlField, respVO);
        return R.ok(respVO);
    }

    @ApiOperation(value = "删除数据规则明细")
    @DeleteMapping("{id}")
    public R<Void> delete(@PathVariable("id") Long id) {
        // No lookup precedes the delete, so the outcome for an unknown id depends on the service.
        ruleSqlFieldService.delete(id);
        return R.ok();
    }

    @ApiOperation(value = "更新数据规则明细")
    @PutMapping
    public R<SqlFieldHandleRespVO> update(@RequestBody SqlFieldHandleReqVO reqVO) {
        // An unknown id yields null here, which the assertion below turns into
        // IllegalArgumentException.
        RuleSqlField sqlField = ruleSqlFieldService.findById(reqVO.getId());
        Assert.notNull(sqlField, "未找到有效的更新数据");
        // Skips "id" so the target record cannot be changed through the body; null request
        // properties overwrite stored values because copyProperties copies them too.
        BeanUtils.copyProperties(reqVO, sqlField, "id");
        ruleSqlFieldService.updateData(sqlField);
        SqlFieldHandleRespVO respVO = new SqlFieldHandleRespVO();
        BeanUtils.copyProperties(sqlField, respVO);
        return R.ok(respVO);
    }

    @ApiOperation(value = "查询数据规则明细分页数据")
    @GetMapping
    public R<IPage<RuleSqlField>> findListByPage(SqlFieldPageReqVO reqVO) {
        // page() output is cast without generic checking to the IPage the service expects.
        IPage<RuleSqlField> page = (IPage) reqVO.page();
        SqlFieldPageBO sqlFieldPageBO = new SqlFieldPageBO();
        // Only properties whose names match between the request VO and SqlFieldPageBO are carried
        // into the query filter.
        BeanUtils.copyProperties(reqVO, sqlFieldPageBO);
        return R.ok(ruleSqlFieldService.findListByPage(page, sqlFieldPageBO));
    }

    @ApiOperation(value = "id查询数据规则明细")
    @GetMapping("{id}")
    public R<RuleSqlField> findById(@PathVariable Long id) {
        return R.ok(ruleSqlFieldService.findById(id));
    }
}
