/*
 * Turns an INTEGER rule-condition value into a long literal item for the SQL tree.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.value;

import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.values.LongValue;

public class IntegerValueConvertor extends AbstractValueConvertor {

    @Override
    public RuleConditionValueType supported() {
        return RuleConditionValueType.INTEGER;
    }

    @Override
    public Item convert(String value, DataRuleCondition rule) {
        // Long.parseLong accepts only an optional sign and digits: "42" gives 42L, but "4.2", "
        // 42", an empty string or a number beyond the long range throws NumberFormatException.
        return new LongValue(Long.parseLong(value));
    }
}
