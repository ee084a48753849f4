/*
 * Gives string comparison rules a common entry: empty or null input is answered with
 * R.valid(false) at once, otherwise the TARGET_VALUE text and the case flag are read from the
 * arguments and passed to the subclass's six-argument call, which compares through the equals
 * helper.
 */
package com.calnelor.tenant.data.rule.object.validation.str;

import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

import org.apache.commons.lang3.StringUtils;

public abstract class AbstractEqualsValidator extends AbstractStringValidator {

    @Override
    public R call(String fieldPath, String value, Args args, ObjectContext context) {
        // Because of this early return, a not-equals subclass also yields false for empty input.
        if (StringUtils.isEmpty(value)) {
            return R.valid(Boolean.FALSE);
        }
        String targetValue = convert(args, "TARGET_VALUE");
        // A missing IGNORE_CASE argument means a case-sensitive comparison.
        boolean ignoreCase = args.get("IGNORE_CASE") == null ? false : (Boolean) args.get("IGNORE_CASE");
        return call(fieldPath, value,targetValue,ignoreCase,args, context);
    }

    public abstract R call(String fieldPath, String value,String targetValue,boolean ignoreCase, Args args, ObjectContext context);

    protected boolean equals(String value, String targetValue, boolean ignoreCase) {
        return ignoreCase ? StringUtils.equalsIgnoreCase(value, targetValue) : StringUtils.equals(value, targetValue);
    }
}
