/*
 * Turns the raw argument value into a String before handing it to the subclass's four-argument
 * call, so subclasses only deal with a String or null. The same conversion is offered for any
 * other named argument.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

public abstract class AbstractStringValidator extends AbstractObjectValidator implements Validator {


    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        String value = convert(args.getValue());
        return call(fieldPath, value, args, context);
    }

    public String convert(Args args, String key) {
        Object obj = args.get(key);
        return convert(obj);
    }

    /**
     * A Character becomes a one-letter string and null stays null. Any other type, such as an
     * Integer, throws IllegalArgumentException naming its simple class.
     */
    protected String convert(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof Character) {
            return String.valueOf(obj);
        } else if (null == obj) {
            return null;
        }
        throw new IllegalArgumentException("校验类型仅支持String,不支持数据类型：" + obj.getClass().getSimpleName() + "的数据");
    }

    public abstract R call(String fieldPath, String value,Args args, ObjectContext context);

}
