/*
 * Runs the inherited additional-condition check on an UPDATE statement under the
 * UPDATE_CONDITION_ADDITIONAL rule type. Only the top-level statement is checked, with no walk
 * over sub-queries as in the SELECT variant. If doCheck reports a change, the statement is written
 * back to the context.
 */
package com.calnelor.tenant.data.rule.core.validation.condition;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UpdateConditionAdditionalValidator extends AbstractConditionAdditionalValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(UpdateConditionAdditionalValidator.class);

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.UPDATE_CONDITION_ADDITIONAL;
    }

    @Override
    public void call(SqlContext context) {
        Sql sql = context.getSql();
        boolean change = false;
        // The cast expects the context's statement to be an UPDATE; any other processor type
        // throws ClassCastException.
        UpdateSqlProcessor processor = (UpdateSqlProcessor) sql.buildProcessor();
        change = doCheck(processor.buildConditionAbility(), processor.buildFromAbility(), context);
        if (change) {
            context.changeSql(sql);
        }
    }

}
