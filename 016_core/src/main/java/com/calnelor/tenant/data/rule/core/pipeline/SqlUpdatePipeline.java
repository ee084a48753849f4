/*
 * Guards UPDATE statements with four validators taken from the static validator registry after
 * Spring sets this bean's properties. They run in the order they are added, since nothing here
 * sorts them.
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
 * Depending on sqlValidationConfig makes Spring create that bean first, so afterPropertiesSet can
 * look validators up.
 */
@Component
@DependsOn("sqlValidationConfig")
public class SqlUpdatePipeline extends AbstractSqlPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(SqlUpdatePipeline.class);

    private List<Validator> validators = new ArrayList<>(5);

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_UPDATE;
    }

    @Override
    public List<Validator> validators() {
        return validators;
    }

    @Override
    public void afterPropertiesSet() throws Exception {

        // The base loop stops at the first refusal, so the two condition validators run only when
        // neither the field validator nor the sub-query check refuses.
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.UPDATE_FIELD)); //字段添加
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.UPDATE_SUB_QUERY_FORBID)); //子查询不可用
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.UPDATE_CONDITION_FIELD)); //查询条件添加
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.UPDATE_CONDITION_ADDITIONAL)); //查询条件添加
    }

}
