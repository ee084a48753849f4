/*
 * Registers the user-context interceptor for Spring MVC requests and, only when the logger
 * property is true, a request-logging interceptor after it. The whole configuration is skipped
 * when the interceptors-enable property is false; that property defaults to true. The application
 * context received through the ApplicationContextAware callback is handed to the user-context
 * interceptor and read for the logger switch, so addInterceptors relies on that callback having
 * already run.
 */
package com.calnelor.tenant.security.server.config;

import com.calnelor.tenant.security.logger.web.interceptor.RequestLoggerInterceptor;
import com.calnelor.tenant.security.server.interceptor.UserContextInterceptor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@ConditionalOnExpression("${xforce.tenant.security.adapter.interceptors.enable:true}")
public class WebMvcInterceptorConfig implements WebMvcConfigurer, ApplicationContextAware {
    private static final Logger logger = LoggerFactory.getLogger(WebMvcInterceptorConfig.class);

    /**
     * Filled by setApplicationContext; both factory methods and addInterceptors read it, so it
     * must be set before they are called.
     */
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        logger.info("adapter WebMvcInterceptorConfig setting ApplicationContext");
        this.applicationContext = applicationContext;
    }

    public WebMvcInterceptorConfig() {
        logger.info("adapter WebMvcInterceptorConfig initialized");
    }

    public UserContextInterceptor userContextInterceptor() {
        logger.info("adapter init bean:UserContextInterceptor");
        return new UserContextInterceptor(applicationContext);
    }

    public RequestLoggerInterceptor requestLoggerInterceptor() {
        logger.info("adapter init bean:RequestLoggerInterceptor");
        return new RequestLoggerInterceptor();
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        logger.info("adapter registry interceptor:RequestLoggerInterceptor");
        // Registration order is the order in which preHandle runs, so the user context is set
        // before request logging runs.
        registry.addInterceptor(userContextInterceptor());

        // A missing property reads as false, so request logging stays off unless it is switched
        // on.
        boolean loggerEnable = applicationContext.getEnvironment().getProperty("xforce.tenant.security.adapter.interceptors.logger.enable", Boolean.class, false);

        if (loggerEnable) {
            logger.info("adapter registry interceptor:RequestLoggerInterceptor");
            registry.addInterceptor(requestLoggerInterceptor());
        }
    }

}
