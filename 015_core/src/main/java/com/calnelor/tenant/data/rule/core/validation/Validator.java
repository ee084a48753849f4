/*
 * Contract for a check bound to one rule type that runs against a Context, returns an R and
 * exposes a priority.
 */
package com.calnelor.tenant.data.rule.core.validation;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.context.R;

public interface Validator {

    //规则类型
    RuleType getRuleType();
    //执行逻辑
    R call(Context context);
    //优先级
    Integer getPriority();
}
