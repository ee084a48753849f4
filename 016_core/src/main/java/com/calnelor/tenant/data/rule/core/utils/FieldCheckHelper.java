/*
 * Finds the columns referenced in a statement that have no field rule for the current users.
 * fillField flattens an expression into a map from each column to the item that should be reported
 * for it. checkFieldsRule resolves each column to its real table bindings, asks the context's
 * searcher for each authorized user's rules on that table, and keeps the columns no user's rules
 * cover. checkRule decides whether one rule list covers one column.
 */
package com.calnelor.tenant.data.rule.core.utils;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.authorization.AuthorizedUser;
import com.calnelor.tenant.data.domain.rule.SqlFieldRule;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.From;
import com.calnelor.tenant.sql.parser.define.Func;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.ItemVisitorAdapter;
import com.calnelor.tenant.sql.parser.define.Parentheses;
import com.calnelor.tenant.sql.parser.define.arithmetic.Arithmeitc;
import com.calnelor.tenant.sql.parser.processor.ability.FieldFromAbility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Description: FieldCheckHelper
 **/
public class FieldCheckHelper {

    private static final Logger log = LoggerFactory.getLogger(FieldCheckHelper.class);

    //目前只处理* 和普通列情况。不支持特殊列。
    public static final int ONLY_ONE = 1;

    /**
     * Recurses through functions, arithmetic and parentheses. A column inside a function maps to
     * that function, while a column under arithmetic or parentheses keeps the caller's top item.
     * For example, upper(a) + b maps b to the whole sum and a to upper(a). The right operand is
     * visited before the left, and a column seen twice keeps the last item put.
     */
    public static void fillField(Item item, Item top, Map<Field, Item> pool) {
        item.visit(new ItemVisitorAdapter() {
            @Override
            public void visit(Field field) {
                pool.put(field, top);
            }

            @Override
            public void visit(Func func) {
                for (Item p : func.getParameters()) {
                    fillField(p, func, pool);
                }
            }

            @Override
            public void visit(Arithmeitc item) {
                fillField(item.getRight(), top, pool);
                fillField(item.getLeft(), top, pool);
            }

            @Override
            public void visit(Parentheses item) {
                fillField(item.getItem(), top, pool);
            }
        });
    }


    public static Collection<Field> checkFieldsRule(FieldFromAbility fieldFromAbility,
                                                    Authorization authorization,
                                                    Collection<Field> fields,
                                                    SqlContext context) {
        // The input is copied into a list before streaming; the result holds only the fields for
        // which filterField returns true.
        List<Field> targetFields = new ArrayList<>(fields);
        return targetFields.stream()
                .filter(field -> filterField(field, fieldFromAbility, authorization, context))
                .collect(Collectors.toList());
    }

    /**
     * Returns true, meaning no permission, as soon as one resolved table binding has no authorized
     * user whose rules cover it. A field that resolves to no binding returns false and counts as
     * permitted.
     */
    private static boolean filterField(Field field, FieldFromAbility fieldFromAbility, Authorization authorization, SqlContext context) {
        List<Map.Entry<Field, From>> fieldFroms = fieldFromAbility.searchRealTableName(field);

        for (Map.Entry<Field, From> fieldFromEntry : fieldFroms) {
            Field targetField = fieldFromEntry.getKey();
            From targetFrom = fieldFromEntry.getValue();

            boolean found = false;
            // Users are tried in order and the first user whose rules cover the field ends the
            // search, so one permitted user is enough for this binding.
            for (AuthorizedUser authorizedUser : authorization.getAuthorizedUsers()) {

                List<SqlFieldRule> targetRules = context.getSearcher().searchFieldRule(authorizedUser,
                        context.getResourceCode(),
                        targetFrom.getTable());
                log.info("resourceCode:{},table:{},targetRules:{},targetField:{}",
                        context.getResourceCode(),
                        targetFrom.getTable(),
                        targetRules,
                        targetField);
                if (checkRule(targetRules, targetField)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null or empty list covers nothing. A lone "*" rule covers every column; otherwise "*"
     * entries are skipped and a name must match exactly. For example, rules [*, id] cover id but
     * not name.
     */
    public static boolean checkRule(List<SqlFieldRule> rules, Field field) {

        if (CollectionUtils.isEmpty(rules)) {
            return false;
        }
        if (ONLY_ONE == rules.size() && "*".equals(rules.get(0).getFieldName())) {
            return true;
        }
        for (SqlFieldRule rule : rules) {
            if (!"*".equals(rule.getFieldName())) {
                if (rule.getFieldName().equals(field.getName())) {
                    return true;
                }
            }
        }
        return false;
    }


}
