/*
 * Spring-registered fallback pipeline for OBJECT_UNKNOWN. Once the base class has confirmed
 * authorization, it logs the context at warn level and throws UnsupportedOperationException. No
 * validation ever runs for this type, and unauthorized contexts are refused before reaching it.
 */
package com.calnelor.tenant.data.rule.object.pipeline;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class ObjectUnSupportPipeline extends AbstractObjectPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(ObjectUnSupportPipeline.class);


    @Override
    public RuleType getPipelineType() {
        return PipelineType.OBJECT_UNKNOWN;
    }

    @Override
    public void doProcess(ObjectContext context) {
        log.warn(context.toString());
        //如果数据对象没有找到相应的校验管道处理,抛出异常
        throw new UnsupportedOperationException("Unsupported Object Validation.");
    }


}
