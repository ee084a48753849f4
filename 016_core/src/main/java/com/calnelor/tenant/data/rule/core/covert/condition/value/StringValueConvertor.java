package com.calnelor.tenant.data.rule.core.covert.condition.value;

import com.calnelor.tenant.data.common.Separator;
import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.sql.parser.define.Item;
import com.calnelor.tenant.sql.parser.define.values.StringValue;

/**
 * Converts STRING rule values into SQL string literals. The fuzzy operations, which become LIKE / NOT LIKE, get
 * their wildcards here: CONTAINS "%v%", BEFORE / NOT_BEFORE "v%" (starts with v), AFTER / NOT_AFTER "%v" (ends
 * with v).
 */
public class StringValueConvertor extends AbstractValueConvertor {

    @Override
    public RuleConditionValueType supported() {
        return RuleConditionValueType.STRING;
    }

    @Override
    public Item convert(String value, DataRuleCondition rule) {
        if (rule.getOperation() != null) {
            switch (rule.getOperation()) {
                case CONTAINS:
                    return new StringValue(Separator.LIKE + value + Separator.LIKE);
                case BEFORE:
                case NOT_BEFORE:
                    return new StringValue(value + Separator.LIKE);
                case AFTER:
                case NOT_AFTER:
                    return new StringValue(Separator.LIKE + value);
                default:
                    break;
            }
        }
        return new StringValue(value);
    }
}
