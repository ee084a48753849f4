/*
 * Refuses the statement when a blocked select item is not a plain column and has no alias. Such
 * items can only be masked by name, and this class cannot name them. It filters the context's
 * blocked list and reports every unnamed item in one refusal message.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;
import com.calnelor.tenant.sql.parser.define.Item;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * 字段不可见: 不可见的函数, 运算等查询项只能按别名屏蔽, 没有别名时拒绝.
 * 在 SelectFieldValidator(优先级1)之后运行, 读取它记录的不可见项.
 */
@Component
public class SelectFieldAliasValidator extends AdapterFieldValidator implements Validator {

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_FIELD_ALIAS;
    }

    @Override
    public Integer getPriority() {
        // 3 places this check between the star check (2) and the table alias check (5).
        return 3;
    }

    @Override
    public void call(SqlContext context) {
        List<Item> unnamed = context.getBlockedList().stream()
                .filter(item -> !(item instanceof Field) && !item.hasAlias())
                .collect(Collectors.toList());
        if (!unnamed.isEmpty()) {
            // Items are joined with commas inside one message. The test expects "Item [max(price)]
            // must have an alias." for SELECT id, max(price).
            context.refused(unnamed.stream().map(Item::toSqlString)
                    .collect(Collectors.joining(",", "Item [", "] must have an alias.")));
        }
    }
}
