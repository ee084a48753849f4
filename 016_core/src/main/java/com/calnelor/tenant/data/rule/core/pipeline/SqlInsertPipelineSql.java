/*
 * Builds the validator pipeline for table-insert statements. afterPropertiesSet fetches the one
 * insert-field validator from the static SqlValidationConfig lookup and adds it to a list that
 * validators() returns as is, and getPipelineType tags the pipeline as TABLE_INSERT.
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
 * DependsOn has Spring create the sqlValidationConfig bean before this one, ahead of the static
 * lookup in afterPropertiesSet.
 */
@Component
@DependsOn({"sqlValidationConfig"})
public class SqlInsertPipelineSql extends AbstractSqlPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(SqlInsertPipelineSql.class);

    // Stays empty until afterPropertiesSet runs, and validators() hands out this same list.
    private List<Validator> validators = new ArrayList<>(1);


    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_INSERT;
    }

    @Override
    public List<Validator> validators() {
        return validators;
    }


    public void afterPropertiesSet() throws Exception {
        // 所有可用的验证器
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.INSERT_FIELD));
    }

}
