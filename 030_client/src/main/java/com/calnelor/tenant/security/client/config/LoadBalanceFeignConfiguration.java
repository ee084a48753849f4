/*
 * Registers Feign and Ribbon load-balancing beans after the Feign and load-balancer
 * auto-configurations, so that Feign clients send their HTTP calls through the bean named
 * tenantOkHttpClient. LoadBalancerFeignClient wraps that OkHttp client together with a
 * CachingSpringLoadBalancerFactory and the SpringClientFactory. Which caching factory gets built
 * depends on whether RetryTemplate is on the classpath. When it is, that factory takes the
 * LoadBalancedRetryFactory bean also defined here. Most beans are conditional on a missing bean,
 * so application-defined beans replace them.
 */
package com.calnelor.tenant.security.client.config;

import feign.Request;
import feign.Retryer;
import feign.okhttp.OkHttpClient;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingClass;
import org.springframework.cloud.client.loadbalancer.LoadBalancedRetryFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerAutoConfiguration;
import org.springframework.cloud.client.loadbalancer.LoadBalancerClient;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory;
import org.springframework.cloud.client.loadbalancer.LoadBalancerRequestTransformer;
import org.springframework.cloud.netflix.ribbon.SpringClientFactory;
import org.springframework.cloud.openfeign.FeignAutoConfiguration;
import org.springframework.cloud.openfeign.ribbon.CachingSpringLoadBalancerFactory;
import org.springframework.cloud.openfeign.ribbon.LoadBalancerFeignClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 重写部分spring-cloud-openfeign-core的自动配置过程,feign client使用tenantOkHttpClient。
 *
 * @see CachingSpringLoadBalancerFactory
 * @see LoadBalancerAutoConfiguration
 * @see LoadBalancerFeignClient
 * @see org.springframework.cloud.client.loadbalancer.LoadBalancerRequestFactory
 */
@AutoConfigureAfter({FeignAutoConfiguration.class, LoadBalancerAutoConfiguration.class})
@Configuration(proxyBeanMethods = false)
public class LoadBalanceFeignConfiguration {
    private static final Logger logger = LoggerFactory.getLogger(LoadBalanceFeignConfiguration.class);

    // Logs once each time Spring instantiates this configuration.
    public LoadBalanceFeignConfiguration(){
        logger.info("LoadBalanceFeignConfiguration initializing");
    }

    /**
     * 关闭retry,避免重试
     */
    @Bean
    @ConditionalOnMissingBean
    public Retryer feignRetryer() {
        // With NEVER_RETRY, a failed request is rethrown after one attempt; an application Retryer
        // bean replaces this one.
        return Retryer.NEVER_RETRY;
    }

    // With required=false and no transformer beans, the field keeps the empty list, so the request
    // factory never receives null.
    @Autowired(required = false)
    private List<LoadBalancerRequestTransformer> transformers = Collections.emptyList();

    @Bean
    @ConditionalOnClass(name = "org.springframework.retry.support.RetryTemplate")
    @ConditionalOnMissingBean
    public LoadBalancedRetryFactory loadBalancedRetryFactory() {
        // The anonymous class adds nothing and relies on the interface's default methods; the
        // retryable caching factory below consumes it.
        return new LoadBalancedRetryFactory() {
        };
    }


    @Bean
    @ConditionalOnMissingBean
    public LoadBalancerRequestFactory loadBalancerRequestFactory(
            LoadBalancerClient loadBalancerClient) {
        // Field injection has finished before Spring calls this bean method, so the transformers
        // list is already populated here.
        return new LoadBalancerRequestFactory(loadBalancerClient, this.transformers);
    }

    // This bean and the retryable one test the same class name in opposite ways, so only one of
    // them is registered; @Primary makes it win over other beans of this type.
    @Bean
    @org.springframework.context.annotation.Primary
    @ConditionalOnMissingBean
    @ConditionalOnMissingClass("org.springframework.retry.support.RetryTemplate")
    public CachingSpringLoadBalancerFactory cachingLBClientFactory(SpringClientFactory factory) {
        return new CachingSpringLoadBalancerFactory(factory);
    }

    @Bean
    @org.springframework.context.annotation.Primary
    @ConditionalOnMissingBean
    @ConditionalOnClass(name = "org.springframework.retry.support.RetryTemplate")
    public CachingSpringLoadBalancerFactory retryabeCachingLBClientFactory(SpringClientFactory factory,
                                                                           LoadBalancedRetryFactory retryFactory) {
        return new CachingSpringLoadBalancerFactory(factory, retryFactory);
    }

    @Bean
    @ConditionalOnMissingBean
    public Request.Options feignRequestOptions() {
        // The no-argument constructor gives Feign's default connect and read timeouts.
        return new Request.Options();
    }

    @org.springframework.context.annotation.Primary
    @Bean
    @ConditionalOnClass(name = {"com.netflix.loadbalancer.ILoadBalancer"})
    @ConditionalOnMissingBean
    public LoadBalancerFeignClient feignClient(CachingSpringLoadBalancerFactory cachingFactory, SpringClientFactory clientFactory,
                                        @Qualifier("tenantOkHttpClient") OkHttpClient okHttpClient) {
        // The qualifier selects the tenant OkHttp client, and @Primary makes this client win over
        // other Feign client beans; without ILoadBalancer on the classpath, this bean is not
        // defined.
        return new LoadBalancerFeignClient(okHttpClient, cachingFactory, clientFactory);
    }

}
