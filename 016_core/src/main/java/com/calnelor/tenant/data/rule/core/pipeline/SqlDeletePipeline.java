/*
 * Guards DELETE statements with three validators, looked up by rule type from the static validator
 * registry once Spring has set this bean's properties. They run in the order they are added, since
 * nothing here sorts them.
 */
package com.calnelor.tenant.data.rule.core.pipeline;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.core.validation.config.SqlValidationConfig;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * Depending on sqlValidationConfig makes Spring create that bean first, so the static registry
 * lookups in afterPropertiesSet find their validators.
 */
@Component
@DependsOn("sqlValidationConfig")
public class SqlDeletePipeline extends AbstractSqlPipeline implements Pipeline  {

    private static final Logger log = LoggerFactory.getLogger(SqlDeletePipeline.class);

    private List<Validator> validators = new ArrayList<>(5);

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_DELETE;
    }

    @Override
    public List<Validator> validators() {
        return validators;

    }

    @Override
    public void afterPropertiesSet() throws Exception {

        // The base loop stops at the first refusal, so the two condition validators run only when
        // the sub-query check does not refuse.
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.DELETE_SUB_QUERY_FORBID)); //子查询不可用
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.DELETE_CONDITION_FIELD)); //查询条件添加
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.DELETE_CONDITION_ADDITIONAL)); //查询条件添加
    }
}
