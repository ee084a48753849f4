package com.calnelor.tenant.excel.util;

/**
 * File size checks.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * True when size (bytes) is at most limit in the unit "B", "K", "M" or "G".
     */
    public static boolean checkFileSize(long size, Integer limit, String unit) {
        long factor;
        switch (unit.toUpperCase()) {
            case "K":
                factor = 1024L;
                break;
            case "M":
                factor = 1024L * 1024L;
                break;
            case "G":
                factor = 1024L * 1024L * 1024L;
                break;
            default:
                factor = 1L;
        }
        return size <= limit * factor;
    }
}
