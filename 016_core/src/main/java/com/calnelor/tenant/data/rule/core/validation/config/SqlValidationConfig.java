/*
 * Builds a rule-type-to-validator lookup from every Validator bean in the Spring context and
 * exposes it through a static accessor. Spring calls afterPropertiesSet, which records this bean
 * as the static instance and fills the map. It calls destroy on shutdown, which empties the map.
 * The static getValidator therefore works only after this bean has been initialised.
 */
package com.calnelor.tenant.data.rule.core.validation.config;

import com.calnelor.tenant.data.domain.rule.RuleType;
import com.calnelor.tenant.data.rule.core.validation.Validator;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Collects the Validator beans into a map keyed by rule type.
 */
@Component("sqlValidationConfig")
public class SqlValidationConfig implements InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(SqlValidationConfig.class);

    /**
     * Each rule type maps to one validator. If two beans report the same rule type, the one seen
     * later in the bean map wins.
     */
    private Map<RuleType, Validator> RULE_TYPE_VALIDATOR_MAP= new HashMap<>();

    private final ApplicationContext applicationContext;

    /**
     * Assigned in afterPropertiesSet. Until then getValidator has no instance to read.
     */
    private static SqlValidationConfig instance;


    public SqlValidationConfig(ApplicationContext applicationContext){
        this.applicationContext=applicationContext;
    }

    @Override
    public void destroy() throws Exception {
        RULE_TYPE_VALIDATOR_MAP.clear();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // The instance is set before the empty-beans return, so the static lookup still works when
        // no Validator bean exists: it just finds nothing.
        instance=this;
        Map<String, Validator> beans = applicationContext.getBeansOfType(Validator.class);
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }
        for (Map.Entry<String, Validator> entry : beans.entrySet()) {
            RULE_TYPE_VALIDATOR_MAP.put(entry.getValue().getRuleType(),entry.getValue());
        }
    }

    /**
     * Returns null for a rule type that no Validator bean registered.
     */
    public static Validator getValidator(RuleType ruleType){
        if(instance.RULE_TYPE_VALIDATOR_MAP.containsKey(ruleType)){
            return instance.RULE_TYPE_VALIDATOR_MAP.get(ruleType);
        }
        return null;
    }

}
