/*
 * Lists the kinds of object validation rule. Each kind holds a symbol string, which both getSymbol
 * and the RuleType getType return. A kind is looked up from its name string through a map filled
 * once when the enum class loads.
 */
package com.calnelor.tenant.data.rule.object.type;

import com.calnelor.tenant.data.domain.rule.RuleType;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 对象规则类型
 */
public enum ObjectRuleType implements RuleType {
    /**
     * 基础
     */
    STRING_NOT_EMPTY("字符串非空校验"),
    STRING_IS_EMPTY("字符串为空校验"),
    STRING_NOT_BLANK("字符串非空校验不包含空格"),
    STRING_IS_BLANK("字符串非空校验不包含空格"),
    STRING_LENGTH("长度在范围之内"),
    STRING_REG_EXP("字符串正则表达式"),
    STRING_EQUALS("字符相等"),
    STRING_NOT_EQUALS("字符不相等"),
    DATE_NOT_EMPTY("日期不能为空"),
    DATE_RANGE("<:>"),
    DATE_PATTERN("日期格式"),
    LONG_RANGE(">:<"),
    INTEGER_RANGE(">:<"),
    NUMBER_RANGE("数字类型"),
    NUMBER_DECIMAL("小数位数校验"),
    DOUBLE_RANGE(">:<"),
    DATA_DICT_KEY("数据字典KEY校验"),
    DATA_DICT_VALUE("数据字典VALUE校验"),
    EXPRESSION_AVIATOR("基于Aviator表达引擎"),
    REQUIRED("必填字段");

    private String symbol;

    ObjectRuleType(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol() {
        return symbol;
    }

    /**
     * Capacity 32 with the default 0.75 load factor fits 24 entries before resizing, more than the
     * twenty constants.
     */
    private static final Map<String, ObjectRuleType> MAP = new HashMap<>(32);

    static {
        for (final ObjectRuleType ruleType : values()) {
            // Keys are constant names, not symbols, so valuesOf("date_range") finds DATE_RANGE
            // while "<:>" finds nothing; the symbol ">:<" is shared by several constants.
            MAP.put(ruleType.name(), ruleType);
        }
    }

    /**
     * Lenient lookup by constant name, case-insensitive. A null or unmatched code gives null.
     */
    public static ObjectRuleType valuesOf(final String code) {
        return MAP.get(StringUtils.upperCase(code));
    }

    @Override
    public Object getType() {
        return symbol;
    }
}
