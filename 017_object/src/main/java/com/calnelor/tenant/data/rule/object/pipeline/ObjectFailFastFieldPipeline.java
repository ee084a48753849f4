/*
 * Fail-fast pipeline registered as a Spring component under OBJECT_FAIL_FAST. Within a condition,
 * it stops evaluating field rules at the first failing field linked by AND, or with no relation
 * set. Within a rule, it stops evaluating conditions at the first failing condition linked by AND.
 * The fold and argument logic come from AbstractFieldPipeline.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.ConditionRuleResult;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.domain.rule.FieldRuleResult;
import com.calnelor.tenant.data.domain.rule.Relation;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 快速中断流水线
 **/
@Component
public class ObjectFailFastFieldPipeline extends AbstractFieldPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(ObjectFailFastFieldPipeline.class);

    @Override
    public RuleType getPipelineType() {
        return PipelineType.OBJECT_FAIL_FAST;
    }

    @Override
    protected List<ConditionRuleResult> doProcessConditions(ObjectContext context,
                                                            Rule rule,
                                                            String effect,
                                                            Set<Condition> conditions) {
        List<ConditionRuleResult> conditionRuleResults = new ArrayList<>();
        if (CollectionUtils.isEmpty(conditions)) {
            context.setCause("未查找到资源码为:%s的数据校验Condition", new String[]{context.getResourceCode()});
            // An empty result makes doProcess skip this rule without changing the overall status.
            return Collections.EMPTY_LIST;
        }

        //Condition执行
        for (Condition condition :
                conditions) {
            //Field级校验
            Set<FieldRule> fieldRules = condition.getFields();
            // The set is copied into a new list because doProcessFieldRule sorts its argument in
            // place.
            List<FieldRuleResult> ruleResults = doProcessFieldRule(context,
                    rule,
                    effect,
                    condition,
                    new ArrayList<>(fieldRules));

            // A condition whose field rules produced no usable results adds nothing, so the
            // condition-level fold does not see it.
            if (CollectionUtils.isEmpty(ruleResults)) {
                continue;
            }

            //Condition 级计算
            ConditionRuleResult conditionRuleResult = processFiledRuleResults(ruleResults, rule, condition);

            // Conditions run in the set's iteration order, not by sortNo, so which conditions are
            // skipped after a failing AND depends on that order. The failing result is still added
            // so the fold returns FALSE.
            if (RelationType.AND.equals(conditionRuleResult.getRelation()) && !conditionRuleResult.getStatus()) {
                conditionRuleResults.add(conditionRuleResult);
                break;
            }

            conditionRuleResults.add(conditionRuleResult);

        }
        return conditionRuleResults;
    }


    /**
     * 处理Condition级别的所有的字段校验
     *
     * @param context
     * @param rule
     * @param effect
     * @param condition
     * @param fieldRules
     * @return
     */
    @Override
    public List<FieldRuleResult> processConditionFieldRule(ObjectContext context,
                                                           Rule rule,
                                                           String effect,
                                                           Condition condition,
                                                           List<FieldRule> fieldRules) {
        //每个规则的执行结果
        List<FieldRuleResult> fieldRuleResults = new ArrayList<>();

        //逐个执行FiledRule
        for (FieldRule fieldRule :
                fieldRules) {
            //准备参数
            Args args = setArgs(fieldRule.getFieldPath(), context, fieldRule);
            //执行校验
            R result = call(args, context, fieldRule);
            // Every validator result is logged at info level, including results later discarded as
            // invalid.
            log.info("result:{},ruleType:{},range:{}", new Object[]{result, fieldRule.getRuleType(), fieldRule.getRange()});

            // An invalid result is dropped entirely, so it neither passes nor fails the condition.
            if (!result.getValid()) {
                //返回结果不可用
                continue;
            }
            //快速中断
            if (processFailFast(result, fieldRule)) {
                //失败快速退出
                FieldRuleResult fieldRuleResult = buildFieldRuleResult(result, rule, condition, fieldRule);
                // Earlier results are discarded so the condition's fold sees only the failure. For
                // example, [A: AND true] followed by B: AND false leaves just [B], and
                // processFiledRuleResults returns FALSE.
                fieldRuleResults.clear();
                fieldRuleResults.add(fieldRuleResult);
                break;
            }

            // A result that does not trigger fail-fast, including a failing OR, is kept for the
            // condition-level fold.
            FieldRuleResult fieldRuleResult = buildFieldRuleResult(result, rule, condition, fieldRule);
            fieldRuleResults.add(fieldRuleResult);

        }

        // The list holds only valid results, in sortNo order, or just the single fail-fast
        // failure.
        return fieldRuleResults;
    }

    /**
     * 判断是否中断
     *
     * @param result
     * @param fieldRule
     * @return
     */
    protected Boolean processFailFast(R result,
                                      FieldRule fieldRule) {
        //未设置关系时默认为AND
        Relation relation = RelationType.defaultIfNull(fieldRule.getNextRelation(), RelationType.AND);
        // Because a missing relation is treated as AND, a failing field with no nextRelation also
        // stops its condition.
        if (RelationType.AND.equals(relation) && !result.getStatus()) {
            return Boolean.TRUE;
        }
        // Passing results, and failing results linked by a non-AND relation, let the loop
        // continue.
        return Boolean.FALSE;
    }

}
