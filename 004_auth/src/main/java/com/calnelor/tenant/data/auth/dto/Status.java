/*
 * Enum of status codes with reverse lookup from an integer code through a map filled once at class
 * initialization.
 */
package com.calnelor.tenant.data.auth.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: 状态类型
 */


public enum Status {
    /**
     * 未知无效状态
     */
    UN_KNOWN(-1, "未知无效状态"),
    /**
     * 有效的
     */
    VALID(1, "有效的"),
    /**
     * 无效的
     */
    INVALID(0, "无效的");

    private final Integer code;
    private final String desc;

    private final static Map<Integer, Status> MAP;

    static {
        // Capacity 2 is only a hint; the map grows to hold all three constants.
        MAP = new HashMap<>(2);
        for (Status status : Status.values()) {
            MAP.put(status.getCode(), status);
        }
    }

    Status(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Unmapped or null codes fall back to UN_KNOWN, e.g. valuesOf(5) gives UN_KNOWN while
     * valuesOf(0) gives INVALID.
     */
    public static Status valuesOf(Integer code) {
        return MAP.getOrDefault(code, UN_KNOWN);
    }
}
