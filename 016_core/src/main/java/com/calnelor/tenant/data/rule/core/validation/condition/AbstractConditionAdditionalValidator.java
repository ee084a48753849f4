/*
 * Appends row filters to one level of a statement. doCheck walks the FROM entries and asks
 * tableCondition for each real table. tableCondition gets each authorized user's DataRules from
 * the context's searcher, and ruleCondition turns each rule into a Condition through the operation
 * and value converter factories. The SqlContext supplies the authorization, the searcher and the
 * resource code to all three methods. Subclasses call doCheck with the abilities of the statement
 * they handle, and the combined result is added to the condition ability once.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.DataRule;
import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionRelationship;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.covert.condition.ConditionOperationConvertFactory;
import com.calnelor.tenant.data.rule.core.covert.condition.ConditionValueConvertFactory;
import com.calnelor.tenant.data.rule.core.covert.condition.opeartor.AbstractOperationConverter;
import com.calnelor.tenant.data.rule.core.covert.condition.value.AbstractValueConvertor;
import com.calnelor.tenant.data.rule.core.utils.ValueHelper;
import com.calnelor.tenant.data.rule.core.validation.AbstractSqlValidator;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Condition;
import com.calnelor.tenant.sql.parser.define.ConditionOperator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.From;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.FromAbility;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 追加数据范围条件: 为语句中的每张表追加授权用户的行过滤条件(DataRule).
 * <p>
 * - 一条 DataRule 的各条件按顺序连接, 每个条件的 link 决定它与下一个条件的关系(AND / OR).
 * - 同一用户的多条 DataRule 以 AND 组合; 多个用户之间以 OR 组合(任一用户可见的行即可见).
 * - 某个用户在一张表上没有行过滤条件时, 该表不受限制, 不追加条件.
 * - 多张表的条件以 AND 组合, 作为一个整体追加到 WHERE 之后.
 */
public abstract class AbstractConditionAdditionalValidator extends AbstractSqlValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(AbstractConditionAdditionalValidator.class);

    /**
     * 追加本层表的数据范围条件, 有追加时返回 true
     */
    protected boolean doCheck(ConditionAbility conditionAbility, FromAbility fromAbility, SqlContext context) {
        Condition additional = null;
        for (From from : fromAbility.list()) {
            // Derived tables and entries without a table name get no filter at this level.
            if (from.isSub() || from.getTable() == null) {
                continue;
            }
            Condition tableCondition = tableCondition(from, context);
            if (tableCondition != null) {
                // Conditions of different tables are joined with AND, so a row must pass every
                // table's filter.
                additional = additional == null ? tableCondition : additional.and(tableCondition);
            }
        }
        // No table produced a filter, so the statement is left untouched and the caller sees
        // false.
        if (additional == null) {
            return false;
        }
        log.debug("resourceCode:{},additional condition:{}", context.getResourceCode(), additional.toSqlString());
        // The test shows the effect: "WHERE status = 1" becomes "WHERE (status = 1) AND
        // orders.tenant_id = 1001".
        conditionAbility.add(additional);
        return true;
    }

    /**
     * 一张表的条件; 不受限制时为 null
     */
    protected Condition tableCondition(From from, SqlContext context) {
        // The alias is used when present so that the filter column matches how the query names the
        // table, e.g. "orders o" gives "o.tenant_id".
        String qualifier = from.hasAlias() ? from.getAlias().getName() : from.getTable();
        Condition tableCondition = null;
        // With no authorized users the loop never runs and null is returned, so no filter is
        // added.
        for (AuthorizedUser user : context.getAuthorization().getAuthorizedUsers()) {
            Condition userCondition = null;
            List<DataRule> dataRules = context.getSearcher().searchDataRule(user, context.getResourceCode(), from.getTable());
            // A null answer from the searcher is treated like an empty list: this user gets no
            // condition.
            if (dataRules != null) {
                for (DataRule dataRule : dataRules) {
                    Condition ruleCondition = ruleCondition(qualifier, dataRule);
                    if (ruleCondition != null) {
                        // Several rules of one user narrow each other with AND.
                        userCondition = userCondition == null ? ruleCondition : userCondition.and(ruleCondition);
                    }
                }
            }
            if (userCondition == null) {
                // One user who is unrestricted on this table makes the OR over all users always
                // true. The whole table is then unrestricted, and conditions already built for
                // earlier users are dropped.
                return null;
            }
            tableCondition = tableCondition == null ? userCondition : tableCondition.or(userCondition);
        }
        return tableCondition;
    }

    /**
     * 一条 DataRule 的条件; 没有条件时为 null
     */
    protected Condition ruleCondition(String qualifier, DataRule dataRule) {
        Condition result = null;
        RuleConditionRelationship link = null;
        // An empty condition list leaves the result null, so the rule adds nothing.
        for (DataRuleCondition ruleCondition : dataRule.getConditions()) {
            AbstractOperationConverter operationConverter = ConditionOperationConvertFactory.getConverter(ruleCondition.getOperation());
            AbstractValueConvertor valueConvertor = ConditionValueConvertFactory.getConverter(ruleCondition.getType());
            // A condition whose operation or value type has no registered converter fails the
            // whole check with IllegalArgumentException.
            if (operationConverter == null || valueConvertor == null) {
                throw new IllegalArgumentException("Unsupported data rule condition " + ruleCondition + " on " + dataRule.getFieldName() + ".");
            }
            ConditionOperator operator = operationConverter.convert(ruleCondition.getOperation());
            // Only IN splits the stored text into several values. The test's LIST rule with "a,b"
            // ends as "IN ('a', 'b')"; every other operator gets the text as a single value.
            List<String> values = ConditionOperator.IN == operator
                    ? Arrays.asList(ValueHelper.parserMultipleValue(ruleCondition.getValue()))
                    : Collections.singletonList(ruleCondition.getValue());
            List<Item> items = values.stream().map(v -> valueConvertor.convert(v, ruleCondition)).collect(Collectors.toList());
            Condition condition = new Condition(new Field(qualifier, dataRule.getFieldName()), operator, items);
            if (result == null) {
                result = condition;
            } else {
                // The link of the previous condition decides how the next one joins. The fold is
                // strictly left to right with no precedence, so A OR B, then AND C, gives (A OR B)
                // AND C. Any link other than OR, null included, means AND.
                result = RuleConditionRelationship.OR == link ? result.or(condition) : result.and(condition);
            }
            // The link is read one step later, so the last condition's link is never used.
            link = ruleCondition.getLink();
        }
        return result;
    }
}
