package com.calnelor.tenant.excel.config;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Builds the named worker pool of an Excel event bus. The queue is bounded and a full pool rejects
 * the task, so posting a job then fails and the caller reports the server as busy.
 */
public class ThreadPoolConfig {
    private String name = "excel-pool-";
    private int coreSize = Runtime.getRuntime().availableProcessors();
    private int maxSize = coreSize * 2;
    private int queueSize = 1000;
    private long keepAliveSeconds = 60L;

    private ThreadPoolConfig() {
    }

    public static ThreadPoolConfig config() {
        return new ThreadPoolConfig();
    }

    public ThreadPoolConfig name(String name) {
        this.name = name;
        return this;
    }

    public ThreadPoolExecutor build() {
        final AtomicInteger counter = new AtomicInteger();
        final String prefix = name;
        ThreadFactory threadFactory = runnable -> new Thread(runnable, prefix + counter.incrementAndGet());
        return new ThreadPoolExecutor(coreSize, maxSize, keepAliveSeconds, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(queueSize), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }
}
