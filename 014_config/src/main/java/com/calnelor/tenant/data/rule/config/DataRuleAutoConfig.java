/*
 * Spring auto-configuration that only takes effect when the property uc.data.rule.enabled equals
 * "true". It registers a SQL parser bean and two rule processors, one for objects and one for SQL.
 * Each processor is created only if a Searcher bean with the matching name is present. The SQL
 * processor also gets the parser.
 */
package com.calnelor.tenant.data.rule.config;

import com.calnelor.tenant.data.rule.core.process.DefaultSqlRuleProcessorImpl;
import com.calnelor.tenant.data.rule.core.process.RuleProcessor;
import com.calnelor.tenant.data.rule.core.searcher.Searcher;
import com.calnelor.tenant.data.rule.object.process.DefaultObjectRuleProcessorImpl;
import com.calnelor.tenant.sql.parser.SqlParser;
import com.calnelor.tenant.sql.parser.jsqlparser.JSqlParser;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Data权限规则自动配置类
 */
@EnableAutoConfiguration
@Configuration
@ConditionalOnProperty(prefix = "uc.data.rule", name = "enabled", havingValue = "true")
public class DataRuleAutoConfig {

    /**
     * These constants serve both as bean names and as qualifiers, so a searcher must be registered
     * under exactly this name.
     */
    public static final String OBJECT_RULE_PROCESSOR_NAME = "objectRuleProcessor";
    public static final String OBJECT_RULE_SEARCHER_NAME = "objectRuleSearcher";

    public static final String SQL_RULE_SEARCHER_NAME = "sqlRuleSearcher";
    public static final String SQL_RULE_PROCESSOR_NAME = "sqlRuleProcessor";

    @Bean
    public SqlParser sqlParser() {
        // Hands out the instance from getInstance rather than constructing a new parser.
        return JSqlParser.getInstance();
    }


    /**
     * Registered only when a Searcher bean named objectRuleSearcher exists; otherwise no object
     * processor bean is defined.
     */
    @Bean(OBJECT_RULE_PROCESSOR_NAME)
    @ConditionalOnBean(value = Searcher.class, name = OBJECT_RULE_SEARCHER_NAME)
    public RuleProcessor objectRuleProcessor(@Autowired(required = false) @Qualifier(OBJECT_RULE_SEARCHER_NAME) Searcher searcher) {
        return new DefaultObjectRuleProcessorImpl(searcher);
    }

    @Bean(SQL_RULE_PROCESSOR_NAME)
    @ConditionalOnBean(value = Searcher.class, name = SQL_RULE_SEARCHER_NAME)
    public RuleProcessor sqlRuleProcessor(@Autowired(required = false) @Qualifier(SQL_RULE_SEARCHER_NAME) Searcher searcher) {
        // In a proxied @Configuration class, this call yields the registered sqlParser bean.
        return new DefaultSqlRuleProcessorImpl(searcher, sqlParser());
    }


}
