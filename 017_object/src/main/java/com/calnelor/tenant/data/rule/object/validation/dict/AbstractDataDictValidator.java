/*
 * Checks that a value, taken as a string, appears among the items of the DATA_DICT argument.
 * Subclasses pick the side through candidates and name it through part for the message. A null
 * value is not checked and records no rejection.
 */
package com.calnelor.tenant.data.rule.object.validation.dict;

import com.calnelor.tenant.data.domain.dictionary.DataDictionary;
import com.calnelor.tenant.data.rule.core.context.Args;
import com.calnelor.tenant.data.rule.core.context.R;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * 数据字典校验：值（按字符串比较）必须出现在 DATA_DICT 的条目中。子类决定比对 KEY 还是 VALUE。
 */
public abstract class AbstractDataDictValidator extends AbstractObjectValidator implements Validator {

    protected static final String DEFAULT_MESSAGE = "{0}不在数据字典{1}的{2}中";

    @Override
    public R call(String fieldPath, Args args, ObjectContext context) {
        Object value = args.getValue();
        if (value == null) {
            // A null value returns R.invalid() without a rejection, as the number range rule does.
            return R.invalid();
        }
        DataDictionary dictionary = (DataDictionary) args.get("DATA_DICT");
        // A missing dictionary or a null item map becomes an empty map, so every non-null value
        // then fails.
        Map<String, String> items = dictionary == null || dictionary.getItems() == null
                ? Collections.emptyMap() : dictionary.getItems();
        // String.valueOf lets a number match a string entry: the Integer 1 matches "1".
        boolean result = candidates(items).contains(String.valueOf(value));
        if (!result) {
            String name = dictionary == null ? null : dictionary.getName();
            // The dictionary name is null when DATA_DICT is missing. Arguments fill {0} value, {1}
            // name and {2} side.
            context.rejectValue(fieldPath, value, new Object[]{value, name, part()}, DEFAULT_MESSAGE);
        }
        return R.valid(result);
    }

    /**
     * The dictionary side that the value is looked up in.
     */
    protected abstract Collection<String> candidates(Map<String, String> items);

    /**
     * Name of that side, for the message.
     */
    protected abstract String part();
}
