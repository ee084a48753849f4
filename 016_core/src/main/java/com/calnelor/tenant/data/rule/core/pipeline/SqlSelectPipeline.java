/*
 * Guards SELECT statements with seven validators taken from the static validator registry. Unlike
 * the other pipelines here, it then reorders them by each validator's priority, so the run order
 * comes from getPriority rather than from the order of the add calls. Because the base loop stops
 * at the first refusal, a validator's priority decides whether it runs at all after an earlier
 * refusal.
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
 * Depending on sqlValidationConfig makes Spring create that bean first, so the static lookups
 * below return registered validators.
 */
@Component
@DependsOn("sqlValidationConfig")
public class SqlSelectPipeline extends AbstractSqlPipeline implements Pipeline{

    private static final Logger log = LoggerFactory.getLogger(SqlSelectPipeline.class);

    /**
     * Five is only the starting capacity, and the list grows to hold all seven validators.
     */
    private List<Validator> validators = new ArrayList<>(5);

    @Override
    public List<Validator> validators() {
        return validators;
    }

    /**
     * Adds the seven validators, then sorts them by ascending priority. The stream sort is stable,
     * so validators with equal priority keep their add order. The field is then replaced by the
     * sorted list, which validators() returns from then on.
     */
    @Override
    public void afterPropertiesSet() throws Exception {

        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD)); //字段添加
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD_STAR)); //*号处理
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_FIELD_ALIAS)); //字段不可见
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_TABLE_ALIAS)); //表名不可见
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_SUB_QUERY_ALIAS)); //子查询不可见
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_CONDITION_FIELD)); //查询条件添加
        validators.add(SqlValidationConfig.getValidator(ValidationRuleType.SELECT_CONDITION_ADDITIONAL)); //查询条件添加

        //排序
        validators = validators.stream().sorted(Comparator.comparing(Validator::getPriority)).collect(Collectors.toList());
    }

    @Override
    public RuleType getPipelineType() {
        return PipelineType.TABLE_SELECT;
    }
}
