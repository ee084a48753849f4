/*
 * Guards INSERT statements with a single validator, looked up by rule type from the static
 * validator registry once Spring has set this bean's properties.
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
 * Depending on sqlValidationConfig makes Spring build that bean first, so the registry lookup in
 * afterPropertiesSet finds the INSERT_FIELD validator.
 */
@Component
@DependsOn("sqlValidationConfig")
public class SqlInsertPipeline extends AbstractSqlPipeline implements Pipeline  {

    private static final Logger log = LoggerFactory.getLogger(SqlInsertPipeline.class);

    private List<Validator> validators = new ArrayList<>(1);

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_INSERT;
    }

    @Override
    public List<Validator> validators() {
        return validators;
    }

    @Override
    public void afterPropertiesSet() throws Exception {

        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.INSERT_FIELD)); //字段不可见设置为默认值
    }
}
