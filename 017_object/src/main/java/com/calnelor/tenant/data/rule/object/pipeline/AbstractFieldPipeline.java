/*
 * Evaluates field-level validation rules against an object's JSON content and refuses the context
 * if they fail. doProcess collects rules for every authorized user and asks the subclass for
 * condition results per rule. It folds those results into one status with
 * processConditionRuleResults. The subclass runs each condition's field rules through
 * doProcessFieldRule, setArgs and call, then folds them with processFiledRuleResults. Both folds
 * walk results sorted by sortNo using the same AND/OR logic. Arguments reach a validator through
 * the shared context: setArgs builds them from the field rule and its JSONPath value, and call
 * stores them on the context just before invoking the validator.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.jayway.jsonpath.ReadContext;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.ConditionRuleResult;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.domain.rule.FieldRuleResult;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.DefaultArgs;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;
import com.calnelor.tenant.data.rule.object.validation.config.Validators;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public abstract class AbstractFieldPipeline extends AbstractObjectPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(AbstractFieldPipeline.class);

    @Override
    public void doProcess(ObjectContext context) {
        // Rules are gathered across all authorized users of the context, so an authorization with
        // no users yields an empty list here.
        List<Rule> rules = getRules(context);
        if (CollectionUtils.isEmpty(rules)) {
            // With no rules the method only records a cause and returns, so the context is not
            // refused.
            context.setCause("未查找到资源码为:%s的数据校验规则", new String[]{context.getResourceCode()});
            return;
        }

        // Starting at TRUE means that if every rule yields no condition results, the loop never
        // changes the status and the context is not refused.
        Boolean status = Boolean.TRUE;

        //规则级校验
        for (Rule rule : rules) {
            //获取生效标识
            String effect = rule.getEffect();

            //Condition级校验
            List<ConditionRuleResult> conditionRuleResults = doProcessConditions(context,
                    rule,
                    effect,
                    rule.getConditions());

            // A rule whose conditions produced no results is skipped and leaves the status from
            // the previous rule untouched.
            if (CollectionUtils.isEmpty(conditionRuleResults)) {
                continue;
            }

            // Each evaluated rule overwrites the status, and the loop stops at the first FALSE, so
            // FALSE here always comes from the rule that ended the loop.
            status = processConditionRuleResults(conditionRuleResults);

            //快速中断
            if (!status) {
                break;
            }
        }
        // Refusal happens once, after the loop, and only when the last evaluated rule's fold
        // returned FALSE.
        if (!status) {
            context.refused("校验结果被拒绝");
        }


    }

    /**
     * 处理Condition级的校验结果
     *
     * @param conditionRuleResults
     * @return
     */
    protected Boolean processConditionRuleResults(List<ConditionRuleResult> conditionRuleResults) {
        // Starting at FALSE means a list in which no entry is AND or OR with a true status yields
        // FALSE. For example, a single OR result with status false leaves the status at FALSE.
        Boolean status = Boolean.FALSE;
        //计算状态
        conditionRuleResults.sort(Comparator.comparing(ConditionRuleResult::getSortNo));
        for (ConditionRuleResult ruleResult :
                conditionRuleResults) {
            //TODO 目前暂时并且只考虑AND和OR
            if (RelationType.OR.equals(ruleResult.getRelation()) && ruleResult.getStatus()) {
                status = Boolean.TRUE;
                continue;
            }
            if (RelationType.AND.equals(ruleResult.getRelation()) && ruleResult.getStatus()) {
                status = Boolean.TRUE;
                continue;
            }
            // A failing AND ends the walk with FALSE even after earlier successes. For example,
            // [AND true, OR true, AND false] yields FALSE.
            if (RelationType.AND.equals(ruleResult.getRelation()) && !ruleResult.getStatus()) {
                status = Boolean.FALSE;
                break;
            }
        }
        return status;
    }

    /**
     * 执行Condition级的校验
     *
     * @param context
     * @param rule
     * @param effect
     * @param conditions
     * @return
     */
    protected abstract List<ConditionRuleResult> doProcessConditions(ObjectContext context,
                                                                     Rule rule,
                                                                     String effect,
                                                                     Set<Condition> conditions);

    /**
     * 执行Field级的校验
     *
     * @param context
     * @param rule
     * @param effect
     * @param condition
     * @param fieldRules
     * @return
     */
    protected List<FieldRuleResult> doProcessFieldRule(ObjectContext context,
                                                       Rule rule,
                                                       String effect,
                                                       Condition condition,
                                                       List<FieldRule> fieldRules) {
        // With no field rules a cause is recorded and an empty list is returned, which callers
        // treat as "no result" for this condition.
        if (CollectionUtils.isEmpty(fieldRules)) {
            context.setCause("未查找到资源码为:%s的数据校验的Field规则", new String[]{context.getResourceCode()});
            return new ArrayList<>();
        }
        // Sorting happens in place, so the caller must pass a mutable list. The fail-fast subclass
        // passes a fresh copy of the condition's field set.
        fieldRules.sort(Comparator.comparing(FieldRule::getSortNo));
        return processConditionFieldRule(context, rule, effect, condition, fieldRules);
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
    public abstract List<FieldRuleResult> processConditionFieldRule(ObjectContext context,
                                                                    Rule rule,
                                                                    String effect,
                                                                    Condition condition,
                                                                    List<FieldRule> fieldRules);

    /**
     * 执行Filed级的校验规则
     *
     * @param ruleResults
     * @param rule
     * @param condition
     * @return
     */
    protected ConditionRuleResult processFiledRuleResults(List<FieldRuleResult> ruleResults,
                                                          Rule rule,
                                                          Condition condition) {

        // The condition's status comes from folding its field results. The built result carries
        // the condition's nextRelation, which is the relation processConditionRuleResults later
        // applies to it.
        Boolean status = processFiledRuleResults(ruleResults);

        return ConditionRuleResult.builder().status(status).sortNo(condition.getSortNo())
                .conditionId(condition.getConditionId())
                .conditionName(condition.getConditionName())
                .ruleId(rule.getRuleId())
                .relation(condition.getNextRelation()).build();
    }

    /**
     * 执行Filed级的校验规则
     *
     * @param ruleResults
     * @return
     */
    protected Boolean processFiledRuleResults(List<FieldRuleResult> ruleResults) {
        // This is the same fold as at condition level, applied to field results. For example, [OR
        // false, AND true] gives FALSE then TRUE, so the condition passes.
        Boolean status = Boolean.FALSE;
        //计算状态
        ruleResults.sort(Comparator.comparing(FieldRuleResult::getSortNo));
        for (FieldRuleResult fieldRuleResult :
                ruleResults) {
            //TODO 目前暂时并且只考虑AND和OR
            if (RelationType.OR.equals(fieldRuleResult.getRelation()) && fieldRuleResult.getStatus()) {
                status = Boolean.TRUE;
                continue;
            }
            if (RelationType.AND.equals(fieldRuleResult.getRelation()) && fieldRuleResult.getStatus()) {
                status = Boolean.TRUE;
                continue;
            }
            if (RelationType.AND.equals(fieldRuleResult.getRelation()) && !fieldRuleResult.getStatus()) {
                status = Boolean.FALSE;
                break;
            }
        }
        return status;
    }

    protected FieldRuleResult buildFieldRuleResult(R result,
                                                   Rule rule,
                                                   Condition condition,
                                                   FieldRule fieldRule) {
        // The field rule's nextRelation and sortNo are copied so that processFiledRuleResults can
        // order the results and apply their relations.
        return FieldRuleResult.builder().status(result.getStatus())
                .ruleId(rule.getRuleId())
                .conditionId(condition.getConditionId())
                .conditionName(condition.getConditionName())
                .fieldId(fieldRule.getFieldRuleId())
                .fieldName(fieldRule.getFieldName())
                .fieldPath(fieldRule.getFieldPath())
                .range(fieldRule.getRange())
                .ruleType(fieldRule.getRuleType())
                .relation(fieldRule.getNextRelation())
                .sortNo(fieldRule.getSortNo())
                .build();
    }


    /**
     * 获取JSONPath的值
     *
     * @param context
     * @param filePath
     * @return
     */
    protected Object getValue(ObjectContext context, String filePath) {
        ReadContext readContext = context.getReadContext();
        // The path is evaluated by Jayway JsonPath against the ReadContext already held by the
        // context.
        Object value = readContext.read(filePath);
        return value;
    }


    /**
     * 调用Validator
     *
     * @param args
     * @param context
     * @param fieldRule
     * @return
     */
    protected R call(Args args, ObjectContext context, FieldRule fieldRule) {
        // The validator is chosen solely by the field rule's ruleType. An unregistered type aborts
        // the pipeline with an exception instead of being skipped.
        Optional<Validator> validator = Validators.getValidation(fieldRule.getRuleType());
        if (!validator.isPresent()) {
            throw new IllegalStateException(String.format("未查找到校验器:%s,返回为空", fieldRule.getRuleType()));
        }
        // The validator receives only the context, so the args must be stored on it first. Each
        // call overwrites the args left by the previous field rule.
        context.setArgs(args);
        return validator.get().call(context);
    }

    /**
     * 设置查询参数
     *
     * @param fieldPath
     * @param context
     * @param fieldRule
     * @return
     */
    protected Args setArgs(String fieldPath,
                           ObjectContext context,
                           FieldRule fieldRule) {

        // The value is always read from the field rule's own path. The fieldPath parameter is used
        // only for the FIELD_PATH entry.
        Object value = getValue(context, fieldRule.getFieldPath());

        Args args = new DefaultArgs();

        // These key names are the ones the validators look up in Args. Every field rule attribute
        // is copied regardless of its rule type.
        args.set("FIELD_PATH", fieldPath);
        args.set("VALUE", value);
        args.set("NOT_NULL", fieldRule.getNotNull());
        args.set("MAX_VALUE", fieldRule.getMaxValue());
        args.set("MIN_VALUE", fieldRule.getMinValue());
        args.set("MAX_LENGTH", fieldRule.getMaxLength());
        args.set("MIN_LENGTH", fieldRule.getMinLength());
        args.set("PATTERN", fieldRule.getPattern());
        args.set("EXPRESSION", fieldRule.getExpression());
        //TODO 优化写法
        if (ObjectRuleType.EXPRESSION_AVIATOR.equals(fieldRule.getRuleType())) {
            //EXPRESSION_AVIATOR 特殊处理
            setExprParams(value, args, fieldRule);
        }
        // RANGE_TYPE carries the field rule's range, the same value recorded on the
        // FieldRuleResult.
        args.set("RANGE_TYPE", fieldRule.getRange());
        args.set("TARGET_VALUE", fieldRule.getTargetValue());
        args.set("DECIMAL", fieldRule.getDecimal());
        args.set("MESSAGE", fieldRule.getMessage());
        args.set("IGNORE_CASE", fieldRule.getIgnoreCase());
        args.set("DATA_DICT", fieldRule.getDataDictionary());
        return args;
    }

    /**
     * TODO 后续看看怎么处理更加优雅
     * @param value
     * @param args
     * @param fieldRule
     */
    protected void setExprParams (Object value, Args args, FieldRule fieldRule) {
        //EXPRESSION_AVIATOR 特殊处理
        Map<String, Object> exprParams = new HashMap<>(9);
        // Only for EXPRESSION_AVIATOR rules, a subset of the bounds and pattern plus the resolved
        // VALUE is also bundled into one map under EXPR_PARAMS.
        exprParams.put("MAX_VALUE", fieldRule.getMaxValue());
        exprParams.put("MIN_VALUE", fieldRule.getMinValue());
        exprParams.put("MAX_LENGTH", fieldRule.getMaxLength());
        exprParams.put("MIN_LENGTH", fieldRule.getMinLength());
        exprParams.put("PATTERN", fieldRule.getPattern());
        exprParams.put("TARGET_VALUE", fieldRule.getTargetValue());
        exprParams.put("VALUE", value);
        args.set("EXPR_PARAMS", exprParams);
    }


    /**
     * 获取规则
     *
     * @param context
     * @return
     */
    protected List<Rule> getRules(ObjectContext context) {
        // Each authorized user triggers a separate search with the same resource and entity codes.
        Iterator<AuthorizedUser> iterator = context.getAuthorization().getAuthorizedUsers().iterator();
        List<Rule> rules = new ArrayList<>();
        Searcher searcher = context.getSearcher();
        String resourceCode = context.getResourceCode();
        String entityCode = context.getEntityCode();
        while (iterator.hasNext()) {
            AuthorizedUser authorizedUser = iterator.next();
            //资源码-->规则
            List<Rule> list = searcher.searchRuleByResourceCodeAndEntityCode(authorizedUser, resourceCode, entityCode);
            // Results are appended without deduplication, so a rule returned for two users is
            // evaluated twice.
            rules.addAll(list);
        }
        return rules;
    }

}
