/*
 * Builds a table from rule type to pipeline once Spring has set this bean up, and exposes it
 * through a static lookup so callers without injection can reach it. At startup every Pipeline
 * bean in the context is checked, and those that pass the filter are keyed by their own pipeline
 * type. The static instance field is the only link between the bean and the static lookup, so
 * lookups work only after afterPropertiesSet has run. Any type with no registered pipeline
 * resolves to the injected unsupported pipeline.
 */
package com.calnelor.tenant.data.rule.object.pipeline.config;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.object.pipeline.ObjectUnSupportPipeline;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class ObjectPipelineConfig implements InitializingBean, DisposableBean {

    private final static Logger log = LoggerFactory.getLogger(ObjectPipelineConfig.class);

    /**
     * Filled only during afterPropertiesSet and only read afterwards; if two kept beans report the
     * same type, the one iterated last overwrites the other.
     */
    private final Map<RuleType, Pipeline> RULE_TYPE_PIPELINE_MAP = new HashMap<>();

    private final ApplicationContext applicationContext;

    private static ObjectPipelineConfig instance;

    private final ObjectUnSupportPipeline objectUnSupportPipeline;

    public ObjectPipelineConfig(final ApplicationContext applicationContext,
                                final ObjectUnSupportPipeline objectUnSupportPipeline) {
        this.applicationContext = applicationContext;
        this.objectUnSupportPipeline = objectUnSupportPipeline;
    }

    @Override
    public void destroy() throws Exception {
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Set before the bean scan, so the static lookup works even when no Pipeline beans exist;
        // an empty map then sends every type to the unsupported pipeline.
        instance = this;
        Map<String, Pipeline> beans = applicationContext.getBeansOfType(Pipeline.class);
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }

        for (final Map.Entry<String, Pipeline> entry : beans.entrySet()) {
            //跳过类型值不为空的管道和不支持的管道
            if (null != entry.getValue().getPipelineType().getType() ||
                    ObjectUnSupportPipeline.class.isInstance(entry.getValue())) {
                continue;
            }
            RULE_TYPE_PIPELINE_MAP.put(entry.getValue().getPipelineType(), entry.getValue());
        }
    }

    /**
     * 根据业务类型获取准入策略
     *
     * @param ruleType
     * @return
     */
    public static Pipeline getPipeline(final RuleType ruleType) {
        if (instance.RULE_TYPE_PIPELINE_MAP.containsKey(ruleType)) {
            return instance.RULE_TYPE_PIPELINE_MAP.get(ruleType);
        }
        return instance.objectUnSupportPipeline;
    }
}
