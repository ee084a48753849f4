/*
 * Checks a DELETE statement's conditions through the inherited doCheck and, when doCheck reports a
 * change, marks the statement as changed on the context. The statement is cast straight to
 * DeleteSqlProcessor with no subquery walk. The boolean returned by doCheck alone decides whether
 * changeSql is called with the parsed Sql.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.processor.DeleteSqlProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Description: DeleteConditionAdditionalValidator
 **/
@Component
public class DeleteConditionAdditionalValidator extends AbstractConditionAdditionalValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(DeleteConditionAdditionalValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.DELETE_CONDITION_ADDITIONAL;
    }

    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        boolean change = false;
        //delete无子查询
        DeleteSqlProcessor processor = (DeleteSqlProcessor) sql.buildProcessor();

        // doCheck is given the plain from ability, not a field-from ability, together with the
        // condition list and the context.
        change = doCheck(processor.buildConditionAbility(), processor.buildFromAbility(), context);

        if (change) {
            // The same Sql object that was parsed is passed to changeSql, so the context records
            // this statement as the changed one.
            context.changeSql(sql);
        }
    }

}
