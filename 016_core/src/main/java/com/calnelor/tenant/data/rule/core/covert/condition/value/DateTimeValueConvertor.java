/*
 * Turns a DATETIME rule-condition value into a SQL string literal item, keeping the text exactly
 * as given, with no parsing or format check.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.value;

import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.values.StringValue;

public class DateTimeValueConvertor extends AbstractValueConvertor {

    @Override
    public RuleConditionValueType supported() {
        return RuleConditionValueType.DATETIME;
    }

    @Override
    public Item convert(String value, DataRuleCondition rule) {
        return new StringValue(value);
    }
}
