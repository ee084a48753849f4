/*
 * Checks an object read through a JSON path context against field validation rules, and refuses
 * the context when a rule's combined outcome is false. doProcess gathers rules for every
 * authorized user and asks the subclass for one result per condition. It then folds those results
 * using their AND/OR relations. Subclasses build each condition result by sorting the condition's
 * field rules and running each rule through the validator chosen by its rule type. They fold the
 * field results with the same relation logic. setArgs reads the field value and packs the rule's
 * parameters into Args, which call stores on the shared context before invoking the validator.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.jayway.jsonpath.JsonPathException;
import com.jayway.jsonpath.Predicate;
import com.jayway.jsonpath.ReadContext;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.Condition;
import com.calnelor.tenant.data.domain.rule.ConditionRuleResult;
import com.calnelor.tenant.data.domain.rule.Field;
import com.calnelor.tenant.data.domain.rule.FieldRule;
import com.calnelor.tenant.data.domain.rule.FieldRuleResult;
import com.calnelor.tenant.data.domain.rule.RelationType;
import com.calnelor.tenant.data.domain.rule.Rule;
import com.calnelor.tenant.data.domain.rule.RuleResult;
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

public abstract class AbstractObjectFieldPipeline extends AbstractObjectPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(AbstractObjectFieldPipeline.class);


    /**
     * With no rules it records a cause and returns without refusing. A rule whose conditions yield
     * no results is skipped. Status starts TRUE, so a run in which every rule is skipped passes.
     * The first rule that folds to false stops the loop and triggers the refusal.
     */
    @Override
    public void doProcess(ObjectContext context) {

        List<Rule> rules = getRules(context);
        if (CollectionUtils.isEmpty(rules)) {
            context.setCause("未查找到资源码为:%s的数据校验规则", new String[]{context.getResourceCode()});
            return;
        }
        Boolean status = Boolean.TRUE;
        //获取规则校验结果,执行下一步
        for (Rule rule : rules) {
            String effect = rule.getEffect();

            List<ConditionRuleResult> conditionRuleResults = doProcessConditions(context, rule, effect, rule.getConditions());

            if (CollectionUtils.isEmpty(conditionRuleResults)) {
                continue;
            }

            status = processConditionRuleResults(conditionRuleResults);
            if (!status) {
                break;
            }
        }
        if (!status) {
            context.refused("校验结果被拒绝");
        }
    }

    /**
     * Sorts the list in place by sortNo and then folds it. Any true result with an OR or AND
     * relation sets true, and a false AND result ends the fold with false. False OR results and
     * results with any other relation leave the status as it is. For example, [true OR, false AND]
     * gives false, [false OR, true AND] gives true, and [false OR] alone stays false because the
     * fold starts at false.
     */
    protected Boolean processConditionRuleResults(List<ConditionRuleResult> conditionRuleResults) {
        Boolean status = Boolean.FALSE;
        conditionRuleResults.sort(Comparator.comparing(RuleResult::getSortNo));
        for (ConditionRuleResult ruleResult : conditionRuleResults) {
            if (RelationType.OR.equals(ruleResult.getRelation()) && ruleResult.getStatus()) {
                status = Boolean.TRUE;
            } else if (RelationType.AND.equals(ruleResult.getRelation()) && ruleResult.getStatus()) {
                status = Boolean.TRUE;
            } else if (RelationType.AND.equals(ruleResult.getRelation()) && !ruleResult.getStatus()) {
                status = Boolean.FALSE;
                break;
            }
        }
        return status;
    }


    /**
     * An empty returned list makes doProcess skip the rule entirely instead of treating it as a
     * failure.
     */
    protected abstract List<ConditionRuleResult> doProcessConditions(ObjectContext context, Rule rule, String effect, Set<Condition> conditions);


    /**
     * Sorts the caller's list in place by sortNo. An empty or missing list records a cause and yields no results.
     */
    protected List<FieldRuleResult> doProcessFieldRule(ObjectContext context, Rule rule, String effect, Condition condition, List<FieldRule> fieldRules) {
        if (CollectionUtils.isEmpty(fieldRules)) {
            context.setCause("未查找到资源码为:%s的数据校验的Field规则", new String[]{context.getResourceCode()});
            return new ArrayList<>();
        }
        // sortNo order decides the order in which validators run, and in fail-fast subclasses
        // which failing rule stops the loop.
        fieldRules.sort(Comparator.comparing(Field::getSortNo));

        return processConditionFieldRule(context, rule, effect, condition, fieldRules);
    }


    /**
     * 替换处理函数
     */

    public abstract List<FieldRuleResult> processConditionFieldRule(ObjectContext context, Rule rule, String effect, Condition condition, List<FieldRule> fieldRules);

    /**
     * The condition's sortNo and nextRelation become the result's sort key and relation, which
     * processConditionRuleResults then uses to combine conditions.
     */
    protected ConditionRuleResult processFiledRuleResults(List<FieldRuleResult> ruleResults, Rule rule, Condition condition) {
        Boolean status = processFiledRuleResults(ruleResults);
        return ConditionRuleResult.builder().status(status)
                .sortNo(condition.getSortNo())
                .conditionId(condition.getConditionId())
                .conditionName(condition.getConditionName())
                .ruleId(rule.getRuleId())
                .relation(condition.getNextRelation())
                .build();
    }

    /**
     * Same fold as processConditionRuleResults, here over field results whose relation is each
     * field rule's next relation. For example, sorted [true AND, false OR] gives true, because a
     * false OR leaves the status unchanged.
     */
    protected Boolean processFiledRuleResults(List<FieldRuleResult> ruleResults) {
        Boolean status = Boolean.FALSE;
        ruleResults.sort(Comparator.comparing(RuleResult::getSortNo));
        for (FieldRuleResult fieldRuleResult : ruleResults) {
            if (RelationType.OR.equals(fieldRuleResult.getRelation()) && fieldRuleResult.getStatus()) {
                status = Boolean.TRUE;
            } else if (RelationType.AND.equals(fieldRuleResult.getRelation()) && fieldRuleResult.getStatus()) {
                status = Boolean.TRUE;
            } else if (RelationType.AND.equals(fieldRuleResult.getRelation()) && !fieldRuleResult.getStatus()) {
                status = Boolean.FALSE;
                break;
            }
        }
        return status;
    }

    /**
     * Copies the validator's status together with the field rule's identity, and uses the rule's
     * nextRelation as the relation the fold will read.
     */
    protected FieldRuleResult buildFieldRuleResult(R result, Rule rule, Condition condition, FieldRule fieldRule) {
        return FieldRuleResult.builder()
                .status(result.getStatus())
                .ruleId(rule.getRuleId())
                .conditionId(condition.getConditionId())
                .conditionName(condition.getConditionName())
                .fieldId(fieldRule.getFieldRuleId())
                .fieldName(fieldRule.getFieldName())
                .fieldPath(fieldRule.getFieldPath())
                .range(fieldRule.getRange())
                .ruleType(fieldRule.getRuleType())
                .relation(fieldRule.getNextRelation())
                .sortNo(fieldRule.getSortNo()).build();
    }


    /**
     * Any JsonPathException from the read is rethrown as a RuntimeException and propagates out of
     * doProcess, so one unreadable path aborts the whole run.
     */
    protected Object getValue(ObjectContext context, String filePath) {
        ReadContext readContext = context.getReadContext();
        Object value;
        try {
            value = readContext.read(filePath, new Predicate[0]);
        } catch (JsonPathException e) {
            throw new RuntimeException("读取数据值出错", e);
        }
        return value;
    }

    /**
     * Looks up the validator by the rule's type and fails with IllegalStateException when none is
     * registered. The Args are stored on the shared context before the call because the validator
     * receives only the context, and each call overwrites the previous rule's Args.
     */
    protected R call(Args args, ObjectContext context, FieldRule fieldRule) {
        Optional<Validator> validator = Validators.getValidation(fieldRule.getRuleType());
        if (!validator.isPresent()) {
            throw new IllegalStateException(String.format("未查找到校验器:%s,返回为空", fieldRule.getRuleType()));
        }
        context.setArgs(args);
        return validator.get().call(context);
    }

    /**
     * The value is read from the rule's own field path, while the fieldPath parameter is stored
     * only as FIELD_PATH; both callers shown pass the same path. Every rule parameter is set even
     * when null, so validators look up what they need by key.
     */
    protected Args setArgs(String fieldPath, ObjectContext context, FieldRule fieldRule) {
        Object value = getValue(context, fieldRule.getFieldPath());

        Args args = new DefaultArgs();
        args.set("FIELD_PATH", fieldPath);
        args.set("VALUE", value);
        args.set("MAX_VALUE", fieldRule.getMaxValue());
        args.set("MIN_VALUE", fieldRule.getMinValue());
        args.set("MAX_LENGTH", fieldRule.getMaxLength());
        args.set("MIN_LENGTH", fieldRule.getMinLength());
        args.set("PATTERN", fieldRule.getPattern());
        args.set("EXPRESSION", fieldRule.getExpression());
        // Only Aviator expression rules also receive EXPR_PARAMS, which nests the read value and
        // bounds in a single map.
        if (ObjectRuleType.EXPRESSION_AVIATOR.equals(fieldRule.getRuleType())) {
            setExprParams(value, args, fieldRule);
        }
        args.set("RANGE_TYPE", fieldRule.getRange());
        args.set("TARGET_VALUE", fieldRule.getTargetValue());
        args.set("DECIMAL", fieldRule.getDecimal());
        args.set("MESSAGE", fieldRule.getMessage());
        args.set("IGNORE_CASE", fieldRule.getIgnoreCase());
        args.set("DATA_DICT", fieldRule.getDataDictionary());

        return args;
    }

    /**
     * Gathers seven of the rule's values under the same key names used in Args and stores that map
     * as one EXPR_PARAMS entry.
     */
    protected void setExprParams(Object value, Args args, FieldRule fieldRule) {
        Map<String, Object> exprParams = new HashMap<>(9);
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
     * Runs one search per authorized user and appends the results in user order. Duplicates are
     * not removed, so a rule returned for two users is evaluated twice.
     */
    protected List<Rule> getRules(ObjectContext context) {
        Iterator<AuthorizedUser> iterator = context.getAuthorization().getAuthorizedUsers().iterator();
        List<Rule> rules = new ArrayList<>();
        Searcher searcher = context.getSearcher();
        String resourceCode = context.getResourceCode();
        String entityCode = context.getEntityCode();
        //按授权用户汇总规则
        while (iterator.hasNext()) {
            AuthorizedUser authorizedUser = iterator.next();
            List<Rule> list = searcher.searchRuleByResourceCodeAndEntityCode(authorizedUser, resourceCode, entityCode);
            rules.addAll(list);
        }
        return rules;
    }




}
