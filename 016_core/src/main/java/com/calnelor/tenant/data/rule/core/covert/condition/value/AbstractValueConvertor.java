package com.calnelor.tenant.data.rule.core.covert.condition.value;

import com.calnelor.tenant.data.domain.rule.DataRuleCondition;
import com.calnelor.tenant.data.domain.rule.RuleConditionValueType;
import com.calnelor.tenant.sql.parser.define.Item;

/**
 * 规则条件值转换: 把规则中的文本值转为SQL中的值
 */
public abstract class AbstractValueConvertor {

    /**
     * 支持的值类型
     */
    public abstract RuleConditionValueType supported();

    /**
     * 转换一个值; rule 为该值所在的规则条件
     */
    public abstract Item convert(String value, DataRuleCondition rule);
}
