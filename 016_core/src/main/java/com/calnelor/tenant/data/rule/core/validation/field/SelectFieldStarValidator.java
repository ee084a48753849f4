/*
 * Picks the star fields out of the context's blocked list and hands them to the inherited
 * setRefused, because a star cannot be masked column by column.
 */
package com.calnelor.tenant.data.rule.core.validation.field;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.SqlContext;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.sql.parser.define.Field;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * *号处理: "*" / "t.*" 只能整体可见. 其中有不可见的字段时无法按列名屏蔽, 拒绝整个查询.
 * 在 SelectFieldValidator(优先级1)之后运行, 读取它记录的不可见项.
 */
@Component
public class SelectFieldStarValidator extends AdapterFieldValidator implements Validator {

    @Override
    public RuleType getRuleType() {
        return ValidationRuleType.SELECT_FIELD_STAR;
    }

    @Override
    public Integer getPriority() {
        // 2 runs this check before the alias check (3).
        return 2;
    }

    @Override
    public void call(SqlContext context) {
        // Only Field items that are stars are kept, and the cast is safe because of the instanceof
        // filter.
        List<Field> stars = context.getBlockedList().stream()
                .filter(item -> item instanceof Field && ((Field) item).isStar())
                .map(Field.class::cast)
                .collect(Collectors.toList());
        // The test expects "Item [*] has no permissions." for SELECT id, * FROM orders.
        super.setRefused(context, stars);
    }
}
