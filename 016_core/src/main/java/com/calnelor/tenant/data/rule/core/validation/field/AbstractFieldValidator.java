/*
 * Base class for field-level validators. It supplies a shared way to refuse a statement with a
 * message that lists the offending fields. Subclasses implement doCheck and cause.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.validation.AbstractSqlValidator;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;

import java.util.Collection;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

public abstract class AbstractFieldValidator extends AbstractSqlValidator implements Validator  {

    private static final Logger log = LoggerFactory.getLogger(AbstractFieldValidator.class);

    /**
     * Does nothing for a null or empty collection, so callers can pass a checker's result
     * directly.
     */
    protected void setRefused(SqlContext context, Collection<Field> fields) {
        if (CollectionUtils.isEmpty(fields)) {
            return;
        }
        // Joins each field's toSqlString with commas. For example, fields rendering as t.name and
        // t.age give "Item [t.name,t.age] has no permissions."
        String cause = fields.stream().map(e -> e.toSqlString())
                .collect(Collectors.joining(",", "Item [", "] has no permissions."));
        log.debug("cause:{}", cause);
        context.refused(cause);
    }

    /**
     * do check rule
     */
    protected abstract boolean doCheck(SqlProcessor processor);

    protected abstract String cause();


}
