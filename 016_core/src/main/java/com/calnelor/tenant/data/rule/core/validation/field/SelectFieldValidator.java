/*
 * Hides SELECT output columns that use unauthorized fields, under the SELECT_FIELD rule type with
 * priority 1. For a UNION, each sub-statement is checked separately. Otherwise the single SELECT
 * is checked. Within a query, every field referenced by its select items is collected and checked
 * against the authorization. Items that touch a hidden field are added to the context's blocked
 * list. The statement is refused only when every item of that query ends up blocked.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.utils.FieldCheckHelper;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.jsqlparser.JExpressions;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.SelectItemAbility;
import com.calnelor.tenant.sql.parser.utils.SubSqlIterator;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SelectFieldValidator extends AdapterFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(SelectFieldValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_FIELD;
    }

    @Override
    public Integer getPriority() {
        return 1;
    }

    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        // A UNION has no select list of its own, so each branch's items are checked instead.
        if (sql.isUnion()) {
            callSubSql(context, sql);
            return;
        }
        callSelectItem(context, sql);
    }

    protected void callSubSql(SqlContext context, Sql sql) {
        SelectSqlProcessor sqlProcessor = (SelectSqlProcessor) sql.buildProcessor();
        SubSqlIterator subSqlIterator = new SubSqlIterator(sqlProcessor.buildSubSqlAbility());
        while (subSqlIterator.hasNext()) {
            Sql subSql = subSqlIterator.next();
            callSelectItem(context, subSql);
            // Stops at the first refused branch, so later branches are not checked.
            if (context.getRefused()) {
                break;
            }
        }
    }

    protected void callSelectItem(SqlContext context, Sql sql) {
        SelectSqlProcessor sqlProcessor = (SelectSqlProcessor) sql.buildProcessor();
        SelectItemAbility selectItemAbility = sqlProcessor.buildSelectItemAbility();
        List<Item> items = selectItemAbility.list();
        // Field 作为 key，依赖其 equals 方法
        Map<Field, Item> fieldMap = new HashMap<>(items.size());
        // The Item is passed both as the expression to scan and as the map value for each field
        // found.
        items.stream().forEach(item -> FieldCheckHelper.fillField(item, item, fieldMap));
        // Returns the subset of referenced fields the authorization hides.
        Collection<Field> hideField = FieldCheckHelper.checkFieldsRule(sqlProcessor.buildFieldFromAbility(),
                context.getAuthorization(), fieldMap.keySet(), context);
        for (Item item : items) {
            // A select item that uses a hidden field is blocked as a whole, so the black list
            // names its output column.
            if (JExpressions.fields(item).stream().anyMatch(hideField::contains)) {
                context.blocked(item);
            }
        }
        // Refused only when none of this query's items is visible; otherwise the blocked items
        // are reported in the result's black list.
        if (!items.isEmpty() && items.stream().allMatch(context.getBlockedList()::contains)) {
            context.refused("None of the fields are viewed with permission.");
        }
    }

}
