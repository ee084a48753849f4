package com.calnelor.tenant.data.rule.core.pipeline;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import java.util.List;

/**
 * 抽象验证管道
 */
public interface Pipeline {

    /**
     * 获取管道类型
     *
     * @return
     */
    RuleType getPipelineType();

    /**
     * 处理校验逻辑
     *
     * @param context
     * @throws Throwable
     */
    void process(Context context) throws Throwable;

    /**
     * 获取到所有验证器
     *
     * @return
     */
    List<Validator> validators();
}
