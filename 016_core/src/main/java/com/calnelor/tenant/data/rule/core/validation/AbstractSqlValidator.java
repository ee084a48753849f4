/*
 * Adapts the generic Validator contract to SQL. call casts the context to SqlContext, hands it to
 * the subclass and always returns R.valid(), so outcomes travel through the context instead. The
 * priority is Integer.MIN_VALUE.
 */
package com.calnelor.tenant.data.rule.core.validation;

import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.context.SqlContext;

/**
 * Description: AbstractSqlValidator
 **/
public abstract class AbstractSqlValidator implements Validator {

    @Override
    public Integer getPriority(){
        return Integer.MIN_VALUE;
    }

    @Override
    public R call(Context c) {
        SqlContext sqlContext = (SqlContext) c;
        this.call(sqlContext);
        return R.valid();
    }

    public abstract void call(SqlContext sqlContext);
}
