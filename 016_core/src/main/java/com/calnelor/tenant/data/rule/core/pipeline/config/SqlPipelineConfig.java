/*
 * Builds, at startup, a map from SQL statement type to its pipeline, and exposes it through static
 * getPipeline methods. afterPropertiesSet stores this bean as the static instance and registers
 * each Pipeline bean whose type carries a SqlType. Each getPipeline overload reduces its argument
 * to a SqlType and falls back to the unsupported-SQL pipeline when no pipeline is registered for
 * that type.
 */
package com.calnelor.tenant.data.rule.core.pipeline.config;

import com.calnelor.tenant.data.rule.core.context.SqlAgreement;
import com.calnelor.tenant.data.rule.core.pipeline.Pipeline;
import com.calnelor.tenant.data.rule.core.pipeline.SqlUnSupportPipeline;
import com.calnelor.tenant.sql.parser.Sql;
import com.calnelor.tenant.sql.parser.define.SqlType;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
@Order(99999)
public class SqlPipelineConfig implements InitializingBean, DisposableBean {

    private static final Logger log = LoggerFactory.getLogger(SqlPipelineConfig.class);

    /**
     * Keyed by SqlType. If two pipelines report the same type, the one visited later replaces the
     * earlier one, because put overwrites.
     */
    private final Map<SqlType, Pipeline> RULE_TYPE_PIPELINE_MAP = new HashMap<>();

    private final ApplicationContext applicationContext;

    /**
     * Set in afterPropertiesSet and read by the static lookups, so those lookups work only after
     * this bean has been initialized.
     */
    private static SqlPipelineConfig instance;

    private final SqlUnSupportPipeline unSupportPipeline;

    public SqlPipelineConfig(ApplicationContext applicationContext, SqlUnSupportPipeline unSupportPipeline) {

        this.applicationContext = applicationContext;

        this.unSupportPipeline = unSupportPipeline;
    }

    @Override
    public void destroy() {
        RULE_TYPE_PIPELINE_MAP.clear();
    }

    @Override
    public void afterPropertiesSet() {

        instance = this;

        Map<String, Pipeline> beans = applicationContext.getBeansOfType(Pipeline.class);

        // With no Pipeline beans the map stays empty, and every lookup returns the unsupported
        // pipeline.
        if (CollectionUtils.isEmpty(beans)) return;

        for (Map.Entry<String, Pipeline> entry : beans.entrySet()) {

            // Pipelines whose type is null or not a SqlType are skipped, so the map never holds a
            // null key. A null SqlType lookup therefore misses and gets the unsupported pipeline.
            if(null == entry.getValue().getPipelineType().getType())
                continue;

            final Object type = entry.getValue().getPipelineType().getType();

            if(SqlType.class.isInstance(type)){

                SqlType sqlType = (SqlType)entry.getValue().getPipelineType().getType();

                RULE_TYPE_PIPELINE_MAP.put(sqlType, entry.getValue());

            }
        }
    }

    public static Pipeline getPipeline(SqlType sqlType){

        if(instance.RULE_TYPE_PIPELINE_MAP.containsKey(sqlType)){
            return instance.RULE_TYPE_PIPELINE_MAP.get(sqlType);
        }

        return instance.unSupportPipeline;
    }

    public static Pipeline getPipeline(Sql sql){

        SqlType sqlType = sql.type();

        return getPipeline(sqlType);
    }

    public static Pipeline getPipeline(SqlAgreement agreement){

        SqlType sqlType = agreement.getSqlType();

        return getPipeline(sqlType);
    }
}
