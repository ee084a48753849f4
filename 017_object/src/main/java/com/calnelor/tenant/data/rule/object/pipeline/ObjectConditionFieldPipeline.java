/*
 * Spring-registered pipeline for the OBJECT_ENTITY type that evaluates every condition and every
 * field rule in full, with no early exit. Each condition's field rules are copied, sorted by
 * sortNo and validated one by one. Results the validator marks as not valid are dropped, and the
 * rest are folded into one condition result. The base class then combines these condition results
 * per rule.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.ConditionRuleResult;
import com.calnelor.tenant.data.domain.rule.Field;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.domain.rule.FieldRuleResult;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class ObjectConditionFieldPipeline extends AbstractObjectFieldPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(ObjectConditionFieldPipeline.class);


    @Override
    public RuleType getPipelineType() {
        return PipelineType.OBJECT_ENTITY;
    }


    @Override
    protected List<ConditionRuleResult> doProcessConditions(ObjectContext context, Rule rule, String effect, Set<Condition> conditions) {
        List<ConditionRuleResult> conditionRuleResults = new ArrayList<>();

        if (CollectionUtils.isEmpty(conditions)) {
            context.setCause("未查找到资源码为:%s的数据校验Condition", new String[]{context.getResourceCode()});
            // This immutable empty list is never sorted, because doProcess checks for emptiness
            // before calling processConditionRuleResults.
            return Collections.EMPTY_LIST;
        }
        for (Condition condition : conditions) {
            Set<FieldRule> fieldRules = condition.getFields();

            // The set is copied into a new list so that the in-place sort by sortNo orders the
            // rules without changing the condition, and without depending on the set's iteration
            // order.
            List<FieldRuleResult> ruleResults = doProcessFieldRule(context, rule, effect, condition, new ArrayList<>(fieldRules));

            if (CollectionUtils.isEmpty(ruleResults)) {
                continue;
            }

            ConditionRuleResult conditionRuleResult = processFiledRuleResults(ruleResults, rule, condition);

            conditionRuleResults.add(conditionRuleResult);
        }
        return conditionRuleResults;
    }

    @Override
    protected List<FieldRuleResult> doProcessFieldRule(ObjectContext context, Rule rule, String effect, Condition condition, List<FieldRule> fieldRules) {
        if (CollectionUtils.isEmpty(fieldRules)) {
            context.setCause("未查找到资源码为:%s的数据校验的Field规则", new String[]{context.getResourceCode()});
            return new ArrayList<>();
        }
        fieldRules.sort(Comparator.comparing(Field::getSortNo));

        return processConditionFieldRule(context, rule, effect, condition, fieldRules);

    }

    @Override
    public List<FieldRuleResult> processConditionFieldRule(ObjectContext context, Rule rule, String effect, Condition condition, List<FieldRule> fieldRules) {

        List<FieldRuleResult> fieldRuleResultList = new ArrayList<>();
        for (FieldRule fieldRule : fieldRules) {
            Args args = setArgs(fieldRule.getFieldPath(), context, fieldRule);
            R result = call(args, context, fieldRule);
            log.info("result:{},ruleType:{},range:{}", result, fieldRule.getRuleType(), fieldRule.getRange());
            if (!result.getValid()) {
                continue;
            }

            FieldRuleResult fieldRuleResult = buildFieldRuleResult(result, rule, condition, fieldRule);
            fieldRuleResultList.add(fieldRuleResult);
        }
        return fieldRuleResultList;
    }


}
