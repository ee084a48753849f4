/*
 * Turns a FLOAT rule-condition value into a double literal item for the SQL tree.
 */
package com.calnelor.tenant.data.rule.core.covert.condition.value;

import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.values.DoubleValue;

public class FloatValueConvertor extends AbstractValueConvertor {

    @Override
    public RuleConditionValueType supported() {
        return RuleConditionValueType.FLOAT;
    }

    @Override
    public Item convert(String value, DataRuleCondition rule) {
        // Double.parseDouble trims surrounding whitespace, so " 2.5" gives 2.5, while "abc" or an
        // empty string throws NumberFormatException out of convert.
        return new DoubleValue(Double.parseDouble(value));
    }
}
