package com.calnelor.tenant.data.rule.core.validation.subquery;

import com.calnelor.tenant.data.rule.core.validation.AbstractSqlValidator;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;

public abstract class AbstractSubQueryValidator extends AbstractSqlValidator implements Validator {

    /**
     * Return true if the processor passes; false makes the caller refuse with cause().
     */
    public abstract boolean doCheck(SqlProcessor sqlProcessor);

    public abstract String cause();

}
