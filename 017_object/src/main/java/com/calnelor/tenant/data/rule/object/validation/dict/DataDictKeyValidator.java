/*
 * Looks the value up among the dictionary's keys, and names that side KEY in the message.
 */
package com.calnelor.tenant.data.rule.object.validation.dict;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.object.type.ObjectRuleType;

import java.util.Collection;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 数据字典KEY校验
 */
@Component
public class DataDictKeyValidator extends AbstractDataDictValidator {

    @Override
    protected Collection<String> candidates(Map<String, String> items) {
        // The key set is compared with the value's string form, as in the parent.
        return items.keySet();
    }

    @Override
    protected String part() {
        return "KEY";
    }

    @Override
    public RuleType getRuleType() {
        return ObjectRuleType.DATA_DICT_KEY;
    }
}
