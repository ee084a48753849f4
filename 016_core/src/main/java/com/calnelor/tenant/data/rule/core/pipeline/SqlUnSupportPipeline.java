/*
 * Fallback pipeline for SQL types that have no dedicated pipeline. It has no validators, and its
 * process always throws UnsupportedOperationException, so such statements are stopped by an
 * exception rather than by a refusal recorded on the context.
 */
package com.calnelor.tenant.data.rule.core.pipeline;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.context.Context;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SqlUnSupportPipeline implements Pipeline {

    public SqlUnSupportPipeline() {
    }

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_UNKNOWN;
    }

    @Override
    public void process(Context context) throws Throwable {
        throw new UnsupportedOperationException("Unsupported SQL.");
    }

    @Override
    public List<Validator> validators() {
        return Collections.emptyList();
    }

}
