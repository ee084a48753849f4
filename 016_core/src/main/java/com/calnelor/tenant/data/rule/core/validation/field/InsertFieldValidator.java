/*
 * Checks the target columns of an INSERT against the caller's authorization under the INSERT_FIELD
 * rule type. Columns without permission cause a refusal.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.utils.FieldCheckHelper;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.processor.InsertSqlProcessor;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class InsertFieldValidator extends AdapterFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(InsertFieldValidator.class);


    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.INSERT_FIELD;
    }


    @Override
    public void call(SqlContext context) {
        // The cast expects the context's processor to be an InsertSqlProcessor; any other
        // statement type throws ClassCastException.
        InsertSqlProcessor processor = (InsertSqlProcessor) context.sqlProcessor();
        Authorization authorizations = context.getAuthorization();
        // Only the columns listed for insertion are checked, not the inserted value expressions.
        List<Field> fields = processor.buildInsertItemAbility().list();
        // Returns the columns that lack a permission rule, resolved against the statement's table
        // sources.
        Collection<Field> noRuleFields = FieldCheckHelper.checkFieldsRule(processor.buildFieldFromAbility(),
                authorizations, fields, context);
        // Refuses with a message naming every such column. If none are returned, nothing is
        // refused.
        super.setRefused(context, noRuleFields);
    }
}
