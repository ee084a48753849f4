/*
 * Looks the value up among the dictionary's values, and names that side VALUE in the message.
 */
package com.calnelor.tenant.data.rule.object.validation.dict;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import java.util.Collection;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 数据字典VALUE校验
 */
@Component
public class DataDictValueValidator extends AbstractDataDictValidator {

    @Override
    protected Collection<String> candidates(Map<String, String> items) {
        // Duplicate values do not matter, since only membership is tested.
        return items.values();
    }

    @Override
    protected String part() {
        return "VALUE";
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.DATA_DICT_VALUE;
    }
}
