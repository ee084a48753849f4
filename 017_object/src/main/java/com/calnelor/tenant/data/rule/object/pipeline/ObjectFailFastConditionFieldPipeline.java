/*
 * Spring-registered pipeline for OBJECT_FAIL_FAST that evaluates conditions and field rules like
 * the full pipeline but stops early. Within a condition, the first valid field rule that fails
 * under an AND relation, where a missing relation counts as AND, becomes the condition's only
 * result. Across conditions, the first condition that folds to false with an AND relation is kept
 * and ends the loop.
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

@Component
public class ObjectFailFastConditionFieldPipeline extends AbstractObjectFieldPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(ObjectFailFastConditionFieldPipeline.class);

    @Override
    public RuleType getPipelineType() {
        return PipelineType.OBJECT_FAIL_FAST;
    }

    @Override
    protected List<ConditionRuleResult> doProcessConditions(ObjectContext context, Rule rule, String effect, Set<Condition> conditions) {
        List<ConditionRuleResult> conditionRuleResults = new ArrayList<>();

        if (CollectionUtils.isEmpty(conditions)) {
            context.setCause("未查找到资源码为:%s的数据校验Condition", new String[]{context.getResourceCode()});
            return Collections.EMPTY_LIST;
        }
        for (Condition condition : conditions) {
            Set<FieldRule> fieldRules = condition.getFields();

            List<FieldRuleResult> ruleResults = doProcessFieldRule(context, rule, effect, condition, new ArrayList<>(fieldRules));

            if (CollectionUtils.isEmpty(ruleResults)) {
                continue;
            }

            ConditionRuleResult conditionRuleResult = processFiledRuleResults(ruleResults, rule, condition);


            //AND关系且校验失败时立即结束
            if (RelationType.AND.equals(conditionRuleResult.getRelation()) && !conditionRuleResult.getStatus()) {
                conditionRuleResults.add(conditionRuleResult);
                break;
            }

            conditionRuleResults.add(conditionRuleResult);

        }
        return conditionRuleResults;
    }


    @Override
    public List<FieldRuleResult> processConditionFieldRule(ObjectContext context, Rule rule, String effect, Condition condition, List<FieldRule> fieldRules) {
        List<FieldRuleResult> fieldRuleResults = new ArrayList<>();
        for (FieldRule fieldRule : fieldRules) {
            Args args = setArgs(fieldRule.getFieldPath(), context, fieldRule);
            R result = call(args, context, fieldRule);
            log.info("result:{},ruleType:{},range:{}", result, fieldRule.getRuleType(), fieldRule.getRange());
            if (!result.getValid()) {
                continue;
            }

            if (processFailFast(result, fieldRule)) {
                FieldRuleResult fieldRuleResult = buildFieldRuleResult(result, rule, condition, fieldRule);
                // Earlier passing results are discarded so they cannot lift the condition's folded
                // status to true.
                fieldRuleResults.clear();
                fieldRuleResults.add(fieldRuleResult);
                break;
            }

            FieldRuleResult fieldRuleResult = buildFieldRuleResult(result, rule, condition, fieldRule);
            fieldRuleResults.add(fieldRuleResult);
        }
        return fieldRuleResults;
    }

    /**
     * A null next relation defaults to AND, so a failing last rule that has no relation also stops
     * the loop. The stored result still carries the raw null relation, but a lone failed result
     * folds to false anyway because the fold starts at false.
     */
    protected Boolean processFailFast(R result, FieldRule fieldRule) {
        Relation relatione = RelationType.defaultIfNull(fieldRule.getNextRelation(), RelationType.AND);
        if (RelationType.AND.equals(relatione) && !result.getStatus()) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }


}
