package com.calnelor.tenant.data.rule.core.process;

import com.calnelor.tenant.data.rule.core.context.Agreement;

/**
 * 描述 规则当前的数据权限包装处理方式
 */
public interface RuleProcessor {

    /**
     * 进行数据处理
     *
     * @param agreement
     */
    void process(Agreement agreement);

}
