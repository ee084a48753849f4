/*
 * In multi-table queries, refuses any field that lacks a table qualifier. call checks the
 * outermost SELECT and then each subquery in turn through SubSqlIterator. Each level collects
 * fields from its select items and from both sides of its conditions, then refuses if any non-star
 * field has no qualifier.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.utils.FieldCheckHelper;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.utils.SubSqlIterator;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 表名不可见: 多表查询中, 查询项与条件里的字段必须带表名或表别名, 否则无法确定字段所属的表.
 * 依次检查最外层查询与其所有子查询.
 */
@Component
public class SelectTableAliasValidator extends AdapterFieldValidator implements Validator {

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_TABLE_ALIAS;
    }

    @Override
    public Integer getPriority() {
        // 5 puts this check after the star (2) and alias (3) checks.
        return 5;
    }

    @Override
    public void call(SqlContext context) {
        SelectSqlProcessor processor = context.sqlProcessor();
        // The outermost level is checked before any subquery.
        check(processor, context);
        SubSqlIterator iterator = new SubSqlIterator(processor.buildSubSqlAbility());
        // The walk stops at the first refusal, so only that level's message is set. Each subquery
        // is cast to a SelectSqlProcessor.
        while (!context.getRefused() && iterator.hasNext()) {
            check((SelectSqlProcessor) iterator.next().buildProcessor(), context);
        }
    }

    protected void check(SelectSqlProcessor processor, SqlContext context) {
        // With fewer than two FROM entries every column belongs to the single source, so no
        // qualifier is needed.
        if (processor.buildFromAbility().list().size() < 2) {
            return;
        }
        // Only the keys of this map are read below. A field that appears twice is counted once.
        Map<Field, Item> fieldMap = new HashMap<>();
        processor.buildSelectItemAbility().list().forEach(item -> FieldCheckHelper.fillField(item, item, fieldMap));
        // Both the column and every value of each condition are scanned, so a join's ON fields
        // count as well.
        processor.buildConditionAbility().list().forEach(condition -> {
            FieldCheckHelper.fillField(condition.getColumn(), condition.getColumn(), fieldMap);
            condition.getValues().forEach(v -> FieldCheckHelper.fillField(v, v, fieldMap));
        });
        String unqualified = fieldMap.keySet().stream()
                .filter(field -> field.getQualifier() == null && !field.isStar())
                .map(Field::toSqlString)
                .collect(Collectors.joining(","));
        // The test's "SELECT o.id, order_id FROM orders o JOIN items i ON i.order_id = o.id" is
        // refused for order_id alone. With several names, their order follows the HashMap.
        if (!unqualified.isEmpty()) {
            context.refused("Item [" + unqualified + "] must have a table alias.");
        }
    }
}
