/*
 * Checks the columns assigned in an UPDATE's SET clause against the caller's authorization under
 * the UPDATE_FIELD rule type. Unauthorized columns cause a refusal. Only assignment targets are
 * checked, not the assigned expressions or the WHERE clause.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.authorization.Authorization;
import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.utils.FieldCheckHelper;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.UpdateSet;
import com.calnelor.tenant.sql.parser.processor.UpdateSqlProcessor;
import com.calnelor.tenant.sql.parser.processor.ability.UpdateSetAbility;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class UpdateFieldValidator extends AdapterFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(UpdateFieldValidator.class);


    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.UPDATE_FIELD;
    }


    @Override
    public void call(SqlContext context) {
        // The cast expects the context's processor to be an UpdateSqlProcessor; any other
        // statement type throws ClassCastException.
        UpdateSqlProcessor processor = (UpdateSqlProcessor) context.sqlProcessor();
        Authorization authorizations = context.getAuthorization();
        //获取更新字段
        UpdateSetAbility updateSetAbility = processor.buildUpdateSetAbility();
        List<UpdateSet> updateSets = updateSetAbility.list();
        // Collecting into a Set removes repeated targets. SET a = 1, a = 2 yields one field a, so
        // it is checked, and named in a refusal, once.
        Set<Field> fields = updateSets.stream().map(u -> u.getField()).collect(Collectors.toSet());
        // Returns the target columns that lack a permission rule, resolved against the UPDATE's
        // table sources.
        Collection<Field> noRuleFields = FieldCheckHelper.checkFieldsRule(processor.buildFieldFromAbility(),
                authorizations, fields, context);
        // Nothing is refused when every target column is permitted, because setRefused ignores an
        // empty collection.
        super.setRefused(context, noRuleFields);
    }
}
