/*
 * Adapter base for field validators that do their checks in call. The inherited doCheck throws
 * IllegalArgumentException and cause returns an empty string.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.processor.SqlProcessor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 内部自定义拦截规则(比如INSERT &UPDATE 细粒度到 字段拦截)
 *
 */
public abstract class AdapterFieldValidator extends AbstractFieldValidator implements Validator {

    private static final Logger log = LoggerFactory.getLogger(AdapterFieldValidator.class);

    @Override
    protected boolean doCheck(SqlProcessor processor) {
        throw new IllegalArgumentException("此方法未实现");
    }

    @Override
    protected String cause() {
        return "";
    }

}
