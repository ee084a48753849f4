package com.calnelor.tenant.data.rule.core.validation.subquery;

import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.processor.SelectSqlProcessor;
import com.calnelor.tenant.sql.parser.utils.SubSqlIterator;

import java.util.Iterator;

/**
 * 子查询必须有别名校验器
 * <p>
 * 说明 :
 * - 先检查最外层Select语句的From子句.
 * - 再逐个检查其所有子查询，任一不满足即拒绝.
 */
public abstract class AbstractSubQueryAliasValidator extends AbstractSubQueryValidator implements Validator {

    @Override
    public void call(SqlContext context) {
        // The cast assumes this validator only receives Select statements; any other processor
        // type throws ClassCastException.
        SelectSqlProcessor processor = (SelectSqlProcessor) context.sqlProcessor();
        if (!doCheck(processor)) {
            context.refused(cause());
            // Refuse once and skip the subqueries when the outer Select already fails.
            return;
        }
        Iterator<Sql> iterator = new SubSqlIterator(processor.buildSubSqlAbility());
        while (iterator.hasNext()) {
            Sql sql = iterator.next();
            if (!doCheck(sql.buildProcessor())) {
                context.refused(cause());
                // Stop at the first failing subquery so the context is refused only once.
                break;
            }
        }
    }
}
