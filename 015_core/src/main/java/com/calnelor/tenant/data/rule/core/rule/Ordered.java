package com.calnelor.tenant.data.rule.core.rule;

/**
 * 规则处理顺序
 */
public interface Ordered {

    /**
     * 最高优先级
     */
    int HIGHEST_PRECEDENCE = Integer.MIN_VALUE;

    /**
     * 最低优先级
     */
    int LOWEST_PRECEDENCE = Integer.MAX_VALUE;

    /**
     * 获取顺序
     *
     * @return
     */
    int getOrder();
}
