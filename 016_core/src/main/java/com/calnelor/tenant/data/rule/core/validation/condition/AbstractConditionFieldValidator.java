/*
 * Refuses a statement when a column used in its conditions has no field rule for the current
 * users. call dispatches on the statement kind. A select checks its own conditions unless it is a
 * union, then checks each subquery until one is refused. A delete or update checks its single
 * condition list. checkCondition collects the condition columns through FieldCheckHelper and
 * records a refusal naming the offending items on the shared context.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.utils.FieldCheckHelper;
import com.calnelor.tenant.data.rule.core.validation.AbstractSqlValidator;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.Condition;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.jsqlparser.processor.JSubSelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.DeleteSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.SqlProcessorVisitorAdapter;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.ConditionAbility;
import com.calnelor.tenant.sql.parser.processor.ability.FieldFromAbility;
import com.calnelor.tenant.sql.parser.utils.SubSqlIterator;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: ConditionFieldValidator
 **/
public abstract class AbstractConditionFieldValidator extends AbstractSqlValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(AbstractConditionFieldValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_CONDITION_FIELD;
    }

    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        sql.visit(new SqlProcessorVisitorAdapter() {

            @Override
            public void visit(SelectSqlProcessor processor) {

                // A union skips the top-level condition check; only the subqueries yielded below
                // are checked.
                if (!sql.isUnion()) {
                    checkCondition(processor.buildConditionAbility(), processor.buildFieldFromAbility(), context);
                }
                // A refusal from the top-level check ends the visit before any subquery is
                // examined.
                if (context.getRefused()) {
                    return;
                }
                SubSqlIterator subSqlIterator = new SubSqlIterator(processor.buildSubSqlAbility());

                while (subSqlIterator.hasNext()) {
                    Sql subSql = subSqlIterator.next();
                    // Each subquery processor is cast to JSubSelectSqlProcessor; any other
                    // processor type here would throw ClassCastException.
                    JSubSelectSqlProcessor subSelectProcessor = (JSubSelectSqlProcessor) subSql.buildProcessor();
                    checkCondition(subSelectProcessor.buildConditionAbility(), subSelectProcessor.buildFieldFromAbility(), context);
                    if (context.getRefused()) {
                        break;
                    }
                }
            }

            @Override
            public void visit(DeleteSqlProcessor processor) {
                checkCondition(processor.buildConditionAbility(), processor.buildFieldFromAbility(), context);
            }

            @Override
            public void visit(UpdateSqlProcessor processor) {
                checkCondition(processor.buildConditionAbility(), processor.buildFieldFromAbility(), context);
            }
        });
    }

    protected void checkCondition(ConditionAbility conditionAbility, FieldFromAbility fieldFromAbility, SqlContext context) {
        List<Condition> conditions = conditionAbility.list();

        // Both sides of each condition are flattened into this map: keys are the columns, and
        // values are the items shown in the refusal message.
        Map<Field, Item> fieldMap = new HashMap<>(conditions.size());
        conditions.stream().forEach(condition -> {
            // The column side is its own top item, so a column wrapped in a function on that side
            // is reported as the whole function.
            FieldCheckHelper.fillField(condition.getColumn(), condition.getColumn(), fieldMap);
            condition.getValues().stream().forEach(v -> {
                FieldCheckHelper.fillField(v, v, fieldMap);
            });
        });

        // Only the key set is checked, so a column repeated across conditions is checked once
        // whenever Field equality merges the entries.
        Collection<Field> noRuleFields = FieldCheckHelper.checkFieldsRule(fieldFromAbility,
                context.getAuthorization(), fieldMap.keySet(), context);

        if (!noRuleFields.isEmpty()) {
            // For example, unpermitted columns whose items are a and upper(b) give the cause "Item
            // [a,upper(b)] has no permissions.", in key-set order.
            String cause = noRuleFields.stream().map(e -> {
                return fieldMap.get(e).toSqlString();
            }).collect(Collectors.joining(",", "Item [", "] has no permissions."));

            log.info("cause:{}", cause);

            context.refused(cause);
        }
    }

}
