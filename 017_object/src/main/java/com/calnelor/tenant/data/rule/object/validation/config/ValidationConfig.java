/*
 * Fills the static Validators registry at startup and empties it at shutdown. Spring injects the
 * ApplicationContext, then afterPropertiesSet gathers every Validator bean, keeps only
 * AbstractObjectValidator subclasses and registers each under its own rule type. destroy clears
 * the registry when the bean is disposed.
 */
package com.calnelor.tenant.data.rule.object.validation.config;

import com.calnelor.tenant.data.rule.core.validation.Validator;
import com.calnelor.tenant.data.rule.object.validation.AbstractObjectValidator;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 校验规则注入实现
 */
@Component("objectValidationConfig")
public class ValidationConfig implements InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(ValidationConfig.class);


    private final ApplicationContext applicationContext;

    public ValidationConfig(ApplicationContext applicationContext){
        this.applicationContext = applicationContext;
    }

    @Override
    public void destroy() throws Exception {
        Validators.clear();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Returns every Validator bean keyed by bean name; validators that do not extend
        // AbstractObjectValidator are skipped below.
        Map<String, Validator> beans = applicationContext.getBeansOfType(Validator.class);
        if(CollectionUtils.isEmpty(beans)){
            return;
        }
        for(Map.Entry<String, Validator> entry : beans.entrySet()){
            if(entry.getValue() instanceof AbstractObjectValidator){
                // Two validators reporting the same rule type share one key, so the one iterated
                // last replaces the earlier one.
                Validators.put(entry.getValue().getRuleType(), entry.getValue());
            }
        }
    }
}
