/*
 * Builds the validator pipeline for table-select statements. afterPropertiesSet fetches seven
 * select validators from the static SqlValidationConfig lookup and sorts them by priority,
 * validators() exposes the result, and getPipelineType tags the pipeline as TABLE_SELECT.
 */
package com.calnelor.tenant.data.rule.core.pipeline;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.rule.PipelineType;
import com.calnelor.tenant.data.rule.core.rule.ValidationRuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.core.validation.config.SqlValidationConfig;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * The sqlValidationConfig bean is created first, so it exists before the static lookups in
 * afterPropertiesSet run.
 */
@Component
@DependsOn({"sqlValidationConfig"})
public class SqlSelectPipelineSql extends AbstractSqlPipeline implements Pipeline {

    private static final Logger log = LoggerFactory.getLogger(SqlSelectPipelineSql.class);

    // Capacity 5 is only the starting size, and the list grows to hold the seven validators added
    // later.
    private List<Validator> validators = new ArrayList<>(5);


    @Override
    public List<Validator> validators() {
        return validators;
    }

    // Adds seven validators, then replaces the field with a new list sorted ascending by
    // getPriority. The sort is stable, so validators with equal priority keep the add order below.
    // A list taken from validators() before this call keeps the unsorted order.
    public void afterPropertiesSet() throws Exception {
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD_STAR));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD_ALIAS));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_TABLE_ALIAS));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_SUB_QUERY_ALIAS));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_CONDITION_FIELD));
        this.validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_CONDITION_ADDITIONAL));

        // 按优先级排序
        this.validators = this.validators.stream().sorted(Comparator.comparing(Validator::getPriority)).collect(Collectors.toList());
    }

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_SELECT;
    }
}
