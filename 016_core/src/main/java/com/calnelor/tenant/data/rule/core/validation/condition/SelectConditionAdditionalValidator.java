/*
 * Applies the additional-condition check to a SELECT and every nested sub-query under the
 * SELECT_CONDITION_ADDITIONAL rule type. The check itself comes from the inherited doCheck. The
 * root statement is written back to the context once, after the whole tree has been visited.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;

import java.util.ArrayDeque;
import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SelectConditionAdditionalValidator extends AbstractConditionAdditionalValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(SelectConditionAdditionalValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_CONDITION_ADDITIONAL;
    }

    @Override
    public Integer getPriority() {
        // Priority 7, one above SelectConditionFieldValidator's 6.
        return 7;
    }


    /**
     * Applies the additional conditions to the statement and to every nested sub-query,
     * visiting them breadth-first.
     */
    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        // Breadth-first: a statement with two sub-queries, one of which has its own sub-query, is
        // visited root, both children, then the grandchild.
        Queue<Sql> queue = new ArrayDeque<>();
        queue.add(sql);
        boolean change = false;
        while(!queue.isEmpty()) {
            Sql currentSql = queue.poll();
            // The cast assumes every statement in the tree, including sub-queries, builds a
            // SelectSqlProcessor.
            SelectSqlProcessor processor = (SelectSqlProcessor) currentSql.buildProcessor();
            // Sub-queries are queued before this level is checked, so the ones the parser reports
            // now are the ones visited.
            queue.addAll(processor.buildSubSqlAbility().list());
            boolean loopChange = doCheck(processor.buildConditionAbility(), processor.buildFromAbility(), context);
            // Once any level reports a change, the flag stays true for the rest of the walk.
            change = loopChange || change;
        }
        if (change) {
            // The root Sql is passed even when only a nested sub-query reported the change.
            context.changeSql(sql);
        }
    }

}
