package com.calnelor.tenant.data.common;

/**
 * @description: 耗时计算工具类(毫秒)
 */
public class TimeUtils {

    private TimeUtils() {
    }

    public static long nowMs() {
        return System.currentTimeMillis();
    }

    /**
     * Milliseconds elapsed since startMs, a value taken from nowMs().
     */
    public static long diffMs(long startMs) {
        return nowMs() - startMs;
    }
}
