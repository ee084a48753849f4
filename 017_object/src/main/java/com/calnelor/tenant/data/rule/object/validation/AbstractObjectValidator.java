/*
 * Adapts the generic Validator entry point to field-level object rules: call(Context) unwraps an
 * ObjectContext, reads the field path from its Args and passes both to the abstract three-argument
 * call that each concrete rule implements.
 */
package com.calnelor.tenant.data.rule.object.validation;

import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

/**
 * 抽象对象规则校验实现，实现接口调用统一的抽象方法
 */
public abstract class AbstractObjectValidator implements Validator {

    public Integer getPriority(){
        return 0;
    }

    @Override
    public R call(Context context) {

        // The cast throws ClassCastException for any Context that is not an ObjectContext.
        ObjectContext objectAgreement = (ObjectContext)context;
        Args args = objectAgreement.getArgs();
        String fieldPath = (String)args.get("FIELD_PATH");

        return call(fieldPath, objectAgreement.getArgs(), objectAgreement);
    }

    public abstract R call(String fieldPath, Args args, ObjectContext context);

}
