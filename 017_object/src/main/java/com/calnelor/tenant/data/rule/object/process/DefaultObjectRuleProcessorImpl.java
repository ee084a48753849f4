/*
 * Runs an object agreement through one validation pipeline and turns the pipeline's outcome into a
 * check result. doProcess picks the pipeline from the agreement's fail-fast flag and builds an
 * ObjectContext from the agreement and from the read context parsed by the base class. It then
 * runs the pipeline and records one of four statuses: NOT_SUPPORT, ERROR, DENIAL or PASS.
 */
package com.calnelor.tenant.data.rule.object.process;

import com.calnelor.tenant.data.domain.result.CheckStatus;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.data.rule.object.context.ObjectAgreement;
import com.calnelor.tenant.data.rule.object.context.ObjectContext;
import com.calnelor.tenant.data.rule.object.pipeline.ObjectUnSupportPipeline;
import com.calnelor.tenant.data.rule.object.pipeline.config.ObjectPipelineConfig;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;

/**
 * 简单规则处理器实现
 *
 */
public class DefaultObjectRuleProcessorImpl extends AbstractObjectRuleProcessor implements RuleProcessor {

    private final static Logger log = LoggerFactory.getLogger(DefaultObjectRuleProcessorImpl.class);

    private final Searcher searcher;

    /**
     * The searcher bean named objectRuleSearcher is handed into every context that doProcess
     * builds.
     */
    public DefaultObjectRuleProcessorImpl(@Qualifier("objectRuleSearcher")
                                                final Searcher searcher) {
        this.searcher = searcher;
    }

    @Override
    public void doProcess(ObjectAgreement agreement) {
        final Pipeline pipeline = getPipeline(agreement);
        // 管道不支持
        if (ObjectUnSupportPipeline.class.isInstance(pipeline)) {
            agreement.checkResult(CheckStatus.NOT_SUPPORT, false);
            return;
        }
        final ObjectContext context = ObjectContext.builder()
                .addAuthentication(agreement.getAuthorization())
                .resourceCode(agreement.getResourceCode())
                .entityCode(agreement.getEntityCode())
                .searcher(searcher)
                .readContext(agreement.getReadContext())
                .build();
        try {
            pipeline.process(context);
        } catch (final java.lang.Throwable throwable) {
            log.error(throwable.getMessage(),throwable);
            log.error("Pipeline type:{},json:{},message{}",
                    "OBJECT_ENTITY",agreement.getContent(), throwable.getMessage(), throwable);
            agreement.checkResult(CheckStatus.ERROR, Boolean.FALSE,
                    throwable.getMessage());
            return;
        }

        // A refusal keeps the pipeline's cause and copies its binding results onto the agreement;
        // the pass path copies no binding results.
        if (context.getRefused()) {
            agreement.checkResult(CheckStatus.DENIAL, Boolean.FALSE,
                    context.getCause());
            agreement.addBindingResult(context.getBindingResults());
            return;
        }
        doPassProcess(agreement, context);
    }

    public Pipeline getPipeline(ObjectAgreement agreement) {
        Pipeline pipeline;
        // failFast
        if (agreement.getFailFast()) {
            pipeline = ObjectPipelineConfig.getPipeline(PipelineType.OBJECT_FAIL_FAST);
        } else {
            pipeline = ObjectPipelineConfig.getPipeline(PipelineType.OBJECT_ENTITY);
        }
        return pipeline;
    }

    /**
     * 处理校验后结果
     *
     * @param agreement
     * @param context
     */
    protected void doPassProcess(final ObjectAgreement agreement,
                               final Context context) {
        // A non-blank cause from the pipeline is reported even on success; a null, empty or
        // whitespace-only cause falls back to the fixed pass message.
        String message = StringUtils.isNotBlank(context.getCause()) ? context.getCause():"校验通过";
        agreement.checkResult(CheckStatus.PASS, Boolean.FALSE, message);
    }
}
