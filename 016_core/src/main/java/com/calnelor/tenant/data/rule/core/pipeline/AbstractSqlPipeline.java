/*
 * Run loop shared by the insert, update, delete and select pipelines. It first refuses any
 * unauthorized context, then passes the context to each validator from the subclass's validators()
 * in list order. Validators record a refusal on the context. The first refusal is logged with the
 * pipeline, rule type, resource and cause, and it ends the run, so later validators never see that
 * context.
 */
package com.calnelor.tenant.data.rule.core.pipeline;

import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.config.BeanPostProcessor;

public abstract class AbstractSqlPipeline  implements InitializingBean, Pipeline, BeanPostProcessor {

    private static final Logger log = LoggerFactory.getLogger(AbstractSqlPipeline.class);

    @Override
    public void process(Context context) throws Throwable {

        if (!context.getAuthorized()) {

            context.refused("Unauthorized access.");
            return;
        }

        for (Validator validator : validators()) {

            validator.call(context);

            if(context.getRefused()){

                log.warn("pipeline:{}:ruleType:{},resourceCode:{},Refused:{},cause:{}",
                        getPipelineType().getSymbol(),
                        validator.getRuleType().getSymbol(),
                        context.getResourceCode(),
                        context.getRefused(),
                        context.getCause());

                break;
            }
        }
    }

}
