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
    private static final int CORE_SIZE = Runtime.getRuntime().availableProcessors();
    private static final int QUEUE_SIZE = 1000;
    private static final long KEEP_ALIVE_SECONDS = 60L;

    private String name;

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
        return new ThreadPoolExecutor(CORE_SIZE, CORE_SIZE * 2, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(QUEUE_SIZE), threadFactory, new ThreadPoolExecutor.AbortPolicy());
    }
}
