/*
 * On each context refresh, builds one scan body from resource-code files and the application's
 * request mappings, then hands a background task to a single daemon thread that sends that body
 * through the lazily injected client and retries on failure. The body is kept in static holder
 * fields, so buildAutoScanBody must run before doAutoScan reads it. The shared locker flag and a
 * per-event counter decide when the retry loop stops.
 */
package com.calnelor.tenant.security.autoscan.listener;

import com.calnelor.api.global.autoscan.AutoscanApi;
import com.calnelor.tenant.security.autoscan.config.AutoScanProperties;
import com.calnelor.tenant.security.autoscan.model.AutoScanBody;
import com.calnelor.tenant.security.autoscan.model.RequestMappingsHolder;
import com.calnelor.tenant.security.autoscan.model.ResourceItem;
import com.calnelor.tenant.security.autoscan.utils.AuthorizationInfoUtils;
import com.calnelor.tenant.security.autoscan.utils.ResourceCodeUtils;
import com.calnelor.tenant.security.core.api.response.ResponseEntity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.ApplicationListener;
import org.springframework.context.annotation.Lazy;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

@Slf4j
public class AutoScanApplicationContextListener implements ApplicationContextAware,
        ApplicationListener<ContextRefreshedEvent> {

    public AutoScanApplicationContextListener(AutoScanProperties autoScanProperties) {
        this.autoScanProperties = autoScanProperties;
        log.info("tenant-security.AutoScanApplicationContextListener initialized");
    }

    private final AutoScanProperties autoScanProperties;

    @Override
    @SuppressWarnings("all")
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    private ApplicationContext applicationContext;

    /**
     * Set to true at the start of each attempt and reset to false only when an attempt throws.
     * After a successful send it stays true for the life of this instance, so tasks from later
     * refresh events skip their loop entirely.
     */
    private final AtomicBoolean locker = new AtomicBoolean(false);

    /**
     * Lazy: the Feign client's own context refresh calls this listener, so it is made at first use.
     */
    @Lazy
    @Autowired
    private AutoscanApi routeApi;

    /**
     * With a single worker, tasks from several refresh events run one after another and never
     * overlap. The thread is a daemon, so it does not keep the JVM alive.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r);
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void onApplicationEvent(ContextRefreshedEvent contextRefreshedEvent) {
        // Runs on the event thread before any task is queued. If routeIds or routePaths is blank,
        // its exception leaves the handler and no scan is attempted.
        this.buildAutoScanBody();
        AtomicInteger count = new AtomicInteger(0);
        // The retry loop runs inside the task; a failed attempt clears the flag so the loop tries
        // again. Each attempt increments count, which caps this loop at 10 attempts.
        executorService.execute(
            () -> {
                // Example: if every attempt throws, count goes from 0 to 10, giving ten attempts
                // with a 30-second pause after each. If the first attempt succeeds, locker stays
                // true and count becomes 1, so the loop exits.
                while (!locker.get() && count.get() < 10) {
                    if (count.get() > 0) {
                        log.info("Autoscan,重试第{}次", count.get());
                    }
                    // Any normal return from doAutoScan leaves this flag true and ends the loop,
                    // including the case where the body is invalid and nothing is sent.
                    this.locker.compareAndSet(false, true);
                    log.info("Autoscan,进入应用监听方法");
                    try {
                        log.info("Autoscan,进入调用自动扫描功能方法");
                        this.doAutoScan();
                    } catch (Exception e) {
                        log.error("Autoscan,调用自动扫描功能失败", e);
                        this.locker.set(false);
                        try {
                            // An interrupt during the pause is only logged, and the loop goes on
                            // with its next attempt.
                            int wait = 30;
                            TimeUnit.SECONDS.sleep(wait);
                            log.info("Autoscan,等待{}秒重试", wait);
                        } catch (InterruptedException _e) {
                            log.warn(_e.getMessage());
                        }
                    } finally {
                        // Counts successful and failed attempts alike.
                        count.getAndIncrement();
                    }
                }
            }
        );
    }

    private void buildAutoScanBody() {
        if (StringUtils.isBlank(autoScanProperties.getRouteIds())) {
            throw new RuntimeException("Autoscan,启动自动扫描, 却没配置路由 routeIds.");
        }
        if (StringUtils.isBlank(autoScanProperties.getRoutePaths())) {
            throw new RuntimeException("Autoscan,启动自动扫描, 却没配置路由 routePaths.");
        }
        //资源码
        Properties yamlProps = null;
        // Either reader may return null, and both nulls are handled below. When both files load,
        // putAll lets an entry from the properties file replace a yaml entry with the same key.
        Properties prop = ResourceCodeUtils.readYmlResource(autoScanProperties.getYamlPath());
        if (prop != null) {
            yamlProps = prop;
        }
        Properties resourceCodeProperties =
                ResourceCodeUtils.readPropertiesResource(autoScanProperties.getPropertiesPath());
        if (resourceCodeProperties != null) {
            if (yamlProps == null) {
                yamlProps = resourceCodeProperties;
            } else {
                yamlProps.putAll(resourceCodeProperties);
            }
        }
        List<ResourceItem> resources;
        if (yamlProps != null) {
            resources = new ArrayList<>(yamlProps.size());
            for (Map.Entry<Object, Object> item : yamlProps.entrySet()) {
                ResourceItem resourceItem = new ResourceItem();
                // Dots in a key become colons: key "user.add" with value "Add user" gives code
                // "user:add" and name "Add user".
                resourceItem.setResourceCode(StringUtils.replace(item.getKey().toString(), ".", ":"));
                resourceItem.setResourceName(item.getValue().toString());
                resources.add(resourceItem);
            }
        } else {
            // With neither file found, scanning still goes ahead with an empty resource list.
            String message = "沒有获取到" + autoScanProperties.getYamlPath() + "和"
                    + autoScanProperties.getPropertiesPath() + "任何一个文件";
            log.warn(message);
            resources = new ArrayList<>();
        }
        //路由
        String routeIds = StringUtils.trimToNull(autoScanProperties.getRouteIds());
        String routePaths = StringUtils.trimToNull(autoScanProperties.getRoutePaths());
        // Holder fields are filled only while they are null. Resources read on later refreshes are
        // therefore discarded once a body exists.
        if (null == RequestMappingsHolder.REQUEST_MAPPINGS) {
            RequestMappingsHolder.REQUEST_MAPPINGS
                    = AuthorizationInfoUtils.getAuthorizationUriAuthorizationInfoMap(this.applicationContext, null);
        }
        if (null == RequestMappingsHolder.AUTO_SCAN_BODY) {
            RequestMappingsHolder.AUTO_SCAN_BODY = AutoScanBody.builder()
                .aaMap(RequestMappingsHolder.REQUEST_MAPPINGS)
                .resources(resources)
                .routeIds(routeIds)
                .routePaths(routePaths)
                .build();
        }
    }

    private void doAutoScan() throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        restTemplate.getMessageConverters()
                .stream()
                .filter(httpMessageConverter -> httpMessageConverter instanceof StringHttpMessageConverter)
                .forEach(
                        httpMessageConverter -> ((StringHttpMessageConverter) httpMessageConverter)
                                .setDefaultCharset(StandardCharsets.UTF_8)
                );

        // An invalid or missing body is only logged, not thrown, so it does not trigger a retry.
        if (null != RequestMappingsHolder.AUTO_SCAN_BODY && RequestMappingsHolder.AUTO_SCAN_BODY.valid()) {
            log.info("Autoscan,调用自动扫描接口");
            // Any exception here, from the call itself or from reading the result, propagates to
            // the loop and causes a retry.
            ResponseEntity<String> result = routeApi.batchScan(RequestMappingsHolder.AUTO_SCAN_BODY);
            log.info("Autoscan,调用自动扫描结果, result=={}", result.getResult());
        } else {
            log.info("AutoscanBody无效");
        }
    }

    /**
     * Adds the item's code to the given set. Because it is a Set, a code already present is not
     * added twice.
     */
    private void addResourceCode(Set<String> resourceCodeSet, ResourceItem resourceItem) {
        resourceCodeSet.add(resourceItem.getResourceCode());
    }

}
