/*
 * Fills the static reader and writer registries at startup and empties them on shutdown.
 * afterPropertiesSet fetches every ExcelServiceReader bean and every ExcelServiceWriter bean from
 * the application context and puts each one under the business type it reports. A bean that
 * implements both, such as a subclass of AbstractExcelService, therefore lands in both registries.
 * destroy clears both registries, so no registration outlives the context.
 */
package com.calnelor.tenant.excel.config;

import com.calnelor.tenant.excel.read.ExcelServiceReader;
import com.calnelor.tenant.excel.read.util.ExcelServiceReaders;
import com.calnelor.tenant.excel.write.ExcelServiceWriter;
import com.calnelor.tenant.excel.write.util.ExcelServiceWriters;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.CollectionUtils;

@Configuration
public class ExcelServiceConfig implements InitializingBean, DisposableBean {

    private final static Logger log = LoggerFactory.getLogger(ExcelServiceConfig.class);
    private final ApplicationContext applicationContext;

    public ExcelServiceConfig(final ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public void destroy() throws Exception {
        clear();
    }

    @Override
    public void afterPropertiesSet() throws Exception {

        // When no bean of the type exists, the isEmpty guard skips registration and leaves that
        // registry as it was.
        Map<String, ExcelServiceReader> beans = applicationContext.getBeansOfType(ExcelServiceReader.class);
        if (!CollectionUtils.isEmpty(beans)) {
            for (Map.Entry<String, ExcelServiceReader> entry : beans.entrySet()) {
                ExcelServiceReaders.put(entry.getValue().getBusinessType(), entry.getValue());
            }
        }

        Map<String, ExcelServiceWriter> writeServiceMap = applicationContext.getBeansOfType(ExcelServiceWriter.class);
        if (!CollectionUtils.isEmpty(writeServiceMap)) {
            for (Map.Entry<String, ExcelServiceWriter> entry : writeServiceMap.entrySet()) {
                ExcelServiceWriters.put(entry.getValue().getBusinessType(), entry.getValue());
            }
        }
    }

    /**
     * Protected, so subclasses can reset both registries too; destroy delegates here.
     */
    protected void clear() {
        ExcelServiceReaders.clear();
        ExcelServiceWriters.clear();
    }
}
